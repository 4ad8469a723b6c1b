/*
 * Shows a bottom sheet whose texts come from its arguments Bundle and whose button actions are
 * fields the caller sets. onCreate records one page view for the PAGE_NAME_KEY page. onViewCreated
 * fills the views through bindText, which hides any view whose text is missing and gives the
 * buttons a click listener tagged with their index.
 */
package co.zenrivel.zenrivel.ui.dialogs

import analytics.Analytics2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.work.impl.model.WorkSpecHelper
import app.debug.menu.DebugMenuClickListener
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseBottomSheet

/**
 * Title, message, an optional info line and up to three buttons, read from the arguments
 * InfoDialogArgs writes. The primary button runs eventSink, the secondary one sessionDetails, and
 * the dismiss button only closes the sheet.
 */
class GenericDialogBottomSheet : BaseBottomSheet() {
    /**
     * Both callbacks live in fields, not in the arguments, so a sheet recreated from its Bundle
     * has them unset until the caller sets them again.
     */
    @JvmField
    var eventSink: (() -> Unit)? = null

    @JvmField
    var sessionDetails: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageName = getArgumentsOrEmpty().getSerializable("PAGE_NAME_KEY") as? PageName
        // The null check on savedInstanceState stops a recreated sheet, for example after
        // rotation, from logging the same page view twice.
        if (savedInstanceState == null && pageName != null) {
            Analytics2.trackEvent(analytics, PageViewed(pageName))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.generic_dialog_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = getArgumentsOrEmpty()
        view.findViewById<TextView>(R.id.generic_bottom_sheet_title).text = args.getString("TITLE_KEY")
        view.findViewById<TextView>(R.id.generic_bottom_sheet_message).text = args.getString("MESSAGE_KEY")
        // Action -1 gives the info line no click listener; the line is still hidden when INFO_KEY
        // is absent.
        bindText(view, R.id.generic_bottom_sheet_info, args.getString("INFO_KEY"), -1)
        bindText(view, R.id.generic_bottom_sheet_primary_button, args.getString("PRIMARY_BUTTON_TEXT"), 0)
        bindText(view, R.id.generic_bottom_sheet_secondary_button, args.getString("SECONDARY_BUTTON_TEXT"), 1)
        bindText(view, R.id.generic_bottom_sheet_dismiss_button, args.getString("DISMISS_BUTTON_TEXT"), 2)
    }

    /**
     * Example: a null SECONDARY_BUTTON_TEXT hides that button, though it still gets listener 1;
     * any action below 0 gets no listener.
     */
    private fun bindText(view: View, id: Int, text: String?, action: Int) {
        view.findViewById<TextView>(id).apply {
            isVisible = text != null
            this.text = text
            if (action >= 0) setOnClickListener(DebugMenuClickListener(this@GenericDialogBottomSheet, action))
        }
    }

    companion object FACTORY {
        /** Builds the sheet from string resources, with the default dismiss button. */
        @JvmStatic
        fun k(context: Context, titleRes: Int, messageRes: Int, primaryButtonRes: Int, pageName: PageName?): GenericDialogBottomSheet =
            WorkSpecHelper.newDialogFromResources(this, context, titleRes, messageRes, primaryButtonRes, pageName ?: PageName.GENERIC_DIALOG, 0)
    }
}
