/*
 * Builds a dialog from an arguments Bundle and runs callbacks the caller sets. The companion
 * factories turn texts or string resources into GenericDialogArgs, and newInstance applies those
 * to a fresh Bundle. onViewCreated reads that Bundle to fill the title, message and buttons, and
 * onDismiss reads it again to choose which listener a dismissal runs. The listeners are plain
 * fields, not arguments, so they must be set with setCallbacks after creation. A dialog rebuilt
 * from its arguments has no listeners until they are set again.
 */
package co.zenrivel.zenrivel.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.debug.menu.DialogButtonListener
import app.debug.menu.GenericDialogArgs
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseDialog

/**
 * A title, a message and one or two buttons, all read from the arguments GenericDialogArgs
 * writes. The primary button runs openDialogListener and the secondary one onCloseDialogListener;
 * a dismissal by back or outside touch runs the listener the DismissAction names.
 */
class GenericDialog : BaseDialog() {
    var openDialogListener: (() -> Unit)? = null
    var onCloseDialogListener: (() -> Unit)? = null

    // The buttons clear this before dismissing, so only other dismissals run the dismiss action.
    var bypassCloseLogic = true

    /**
     * Read back in onDismiss from DISMISS_ACTION_KEY; NONE, a missing key or a value of another
     * type all run no listener.
     */
    enum class DismissAction { NONE, PRIMARY, SECONDARY }

    /**
     * The secondary parameter defaults to null, so a one-argument call such as
     * setCallbacks(onUpdate) also clears any secondary listener set before.
     */
    fun setCallbacks(primary: (() -> Unit)?, secondary: (() -> Unit)? = null) {
        openDialogListener = primary
        onCloseDialogListener = secondary
    }

    /**
     * Null when PAGE_NAME_KEY is absent or holds something other than a PageName, because the cast
     * is a safe one.
     */
    fun getDismissEvent(): PageName? = getArgumentsOrEmpty().getSerializable("PAGE_NAME_KEY") as? PageName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.generic_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = getArgumentsOrEmpty()
        // With ALLOW_DISMISS_KEY false, back presses and outside touches no longer close the
        // dialog.
        isCancelable = args.getBoolean("ALLOW_DISMISS_KEY", true)
        view.findViewById<TextView>(R.id.generic_dialog_title).text = args.getString("TITLE_KEY")
        view.findViewById<TextView>(R.id.generic_dialog_message).text = args.getString("MESSAGE_KEY")
        if (args.getBoolean("STACK_BUTTONS_KEY")) {
            view.findViewById<LinearLayout>(R.id.generic_dialog_buttons).orientation = LinearLayout.VERTICAL
        }
        view.findViewById<Button>(R.id.generic_dialog_primary_button).apply {
            text = args.getString("PRIMARY_BUTTON_TEXT_KEY")
            setOnClickListener(DialogButtonListener(this@GenericDialog, 0))
        }
        view.findViewById<Button>(R.id.generic_dialog_secondary_button).apply {
            val secondaryText = args.getString("SECONDARY_BUTTON_TEXT_KEY")
            // Without SECONDARY_BUTTON_TEXT_KEY the button is hidden; createWithDefaults called
            // with a null negativeText passes null for that text.
            isVisible = secondaryText != null
            text = secondaryText
            setOnClickListener(DialogButtonListener(this@GenericDialog, 1))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Example: DISMISS_ACTION_KEY holds SECONDARY and back is pressed while bypassCloseLogic
        // is still true, so onCloseDialogListener runs after super.onDismiss.
        if (bypassCloseLogic) {
            when (getArgumentsOrEmpty().getSerializable("DISMISS_ACTION_KEY") as? DismissAction) {
                DismissAction.PRIMARY -> openDialogListener?.invoke()
                DismissAction.SECONDARY -> onCloseDialogListener?.invoke()
                else -> {}
            }
        }
    }

    companion object {
        /**
         * args is applied to a new empty Bundle, which becomes the arguments that onViewCreated,
         * onDismiss and getDismissEvent read.
         */
        fun newInstance(args: GenericDialogArgs): GenericDialog =
            GenericDialog().apply { arguments = Bundle().also(args) }

        /**
         * Always passes DismissAction.NONE, so onDismiss runs no listener for dialogs built here.
         * Falls back to PageName.GENERIC_DIALOG when pageName is null.
         */
        fun createWithDefaults(
            title: String,
            text: String,
            positiveText: String,
            negativeText: String? = null,
            positiveEvent: ButtonName? = null,
            stackButtons: Boolean = false,
            pageName: PageName? = null,
        ): GenericDialog = newInstance(
            GenericDialogArgs(
                title, text, negativeText, null, positiveText, positiveEvent,
                DismissAction.NONE, stackButtons, pageName ?: PageName.GENERIC_DIALOG, true
            )
        )

        /**
         * Resolves each id with context.getString; a null negativeTextResId gives a null secondary
         * text.
         */
        fun createFromResources(
            context: Context,
            titleResId: Int,
            bodyResId: Int,
            positiveTextResId: Int,
            negativeTextResId: Int? = null,
            positiveEvent: ButtonName? = null,
            stackButtons: Boolean = false,
            pageName: PageName? = null,
        ): GenericDialog = createWithDefaults(
            context.getString(titleResId),
            context.getString(bodyResId),
            context.getString(positiveTextResId),
            negativeTextResId?.let { context.getString(it) },
            positiveEvent,
            stackButtons,
            pageName,
        )

        /**
         * Both presets give a single OK button and no secondary text, differing only in their
         * title and body resources.
         */
        fun createErrorDialog(context: Context): GenericDialog =
            createFromResources(context, R.string.error_generic_title, R.string.error_generic_error_description, R.string.btn_ok)

        fun createInfoDialog(context: Context): GenericDialog =
            createFromResources(context, R.string.app_alert_dialog_error_title, R.string.error_network, R.string.btn_ok)
    }
}
