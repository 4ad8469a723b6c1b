/*
 * Offers a bottom sheet for choosing a "complete by" date. `onCreateView` inflates the layout with
 * its own theme, checks that three child views exist, and stores them in `binding`.
 * `onViewCreated` then reads an optional date argument, shows or hides one button depending on it,
 * gives both buttons click handlers, and sets up the picker. `onViewCreated` relies on `binding`
 * already having been set by `onCreateView`.
 */
package co.zenrivel.zenrivel.home.goals

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseBottomSheet
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import org.joda.time.DateTime

class DateSelectorBottomSheet : BaseBottomSheet() {
    var dateSelectedListener: ((Date?) -> Unit)? = null
    var dismissListener: (() -> Unit)? = null

    /**
     * This stays null until `onCreateView` has found all three views.
     */
    var binding: androidx.work.impl.model.i_2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with a themed context, so the sheet's views use that style
        // whatever the host's theme is.
        val contextOfView = ContextThemeWrapper(activity, R.style.DeepMantleThemeVeryLightBackground)
        val view = inflater.cloneInContext(contextOfView).inflate(R.layout.bs_date_select, container, false)
        // Tracks the child view that is checked, so a missing one can be reported
        var missingId = 2131362488
        val firstButton = J2_2.a(2131362488, view) as RoundedButton?
        if (firstButton != null) {
            missingId = 2131362489
            val secondButton = J2_2.a(2131362489, view) as RoundedButton?
            if (secondButton != null) {
                missingId = 2131362490
                val picker = J2_2.a(2131362490, view) as DatePicker?
                if (picker != null) {
                    val layout = view as LinearLayout
                    binding = androidx.work.impl.model.i_2(layout, firstButton, secondButton, picker, 12)
                    return layout
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = AppExtensions.getArgumentsOrEmpty(this)
        // From API 33 the argument is read through the extractor. Older versions use untyped
        // `getSerializable`, and a stored value that is not a `Date` is treated as absent.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getCompleteByDate(args)
        } else {
            val stored = args.getSerializable("COMPLETE_BY_DATE")
            if (stored !is Date) null else stored
        }
        // A null date hides the clear button (e). Tapping it clears the date through
        // dismissListener; the select button (d) reports the picked day. Either closes the sheet.
        val curDate = serializable as Date?
        with(binding!!) {
            (e as RoundedButton).visibility = if (curDate != null) View.VISIBLE else View.GONE
            (e as RoundedButton).setOnClickListener(DateSelectorClickListener(this@DateSelectorBottomSheet, 0))
            (d as RoundedButton).setOnClickListener(DateSelectorClickListener(this@DateSelectorBottomSheet, 1))

            (f as DatePicker).minDate = Calendar.getInstance().time.time
            // Joda reads a null instant as the current time, so with no date argument the picker
            // opens on today. Joda months run from 1 and the picker's from 0; for example, March
            // gives 3 − 1 = 2.
            val dateTime = DateTime(curDate)
            (f as DatePicker).updateDate(dateTime.year, dateTime.monthOfYear - 1, dateTime.dayOfMonth)
        }
    }
}
