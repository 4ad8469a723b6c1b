/*
 * Shows an error dialog whenever the observed value changes, without reading the value. Id 0 shows
 * the generic error dialog, and every other id shows the info dialog tagged "WifiErrorMessage".
 */
package co.zenrivel.zenrivel.sessions.schedule

import androidx.lifecycle.Observer
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog

class ScheduleErrorObserver(val fragment: ScheduleFragment, val id: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (id) {
            0 -> {
                // General errors
                GenericDialog.createErrorDialog(fragment.requireContext()).show(fragment.parentFragmentManager, "GenericError")
            }
            else -> {
                GenericDialog.createInfoDialog(fragment.requireContext()).show(fragment.parentFragmentManager, "WifiErrorMessage")
            }
        }
    }
}
