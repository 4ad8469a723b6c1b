/*
 * Handles the date sheet's buttons, chosen by sheetAction. Action 0 runs the dismiss callback and
 * then closes the sheet. Any other value reports the picked date to the listener, if one is set,
 * and closes the sheet either way.
 */
package co.zenrivel.zenrivel.home.goals

import android.view.View
import android.widget.DatePicker
import java.util.Calendar

class DateSelectorClickListener(
    private val sheet: DateSelectorBottomSheet,
    private val sheetAction: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (sheetAction) {
            0 /* dismiss */ -> {
                sheet.dismissListener?.invoke()
                sheet.dismiss()
            }
            else -> {
                sheet.dateSelectedListener?.let { listener ->
                    val dateSelectorPicker = sheet.binding!!.f as DatePicker
                    // Starts from now, so the reported Date keeps the current time of day.
                    // DatePicker and Calendar both count months from 0, so the month passes
                    // through unchanged.
                    val calendar = Calendar.getInstance()
                    calendar.set(dateSelectorPicker.year, dateSelectorPicker.month, dateSelectorPicker.dayOfMonth)
                    listener.invoke(calendar.time)
                }
                sheet.dismiss()
            }
        }
    }
}
