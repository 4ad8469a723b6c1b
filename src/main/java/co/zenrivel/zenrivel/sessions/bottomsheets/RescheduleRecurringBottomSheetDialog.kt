/*
 * Bottom sheet for rescheduling a recurring session. It reuses the base layout, message and
 * buttons, and replaces only the title and description with reschedule wording.
 */
package co.zenrivel.zenrivel.sessions.bottomsheets

import android.os.Bundle
import android.view.View
import co.zenrivel.zenrivel.R

class RescheduleRecurringBottomSheetDialog : RecurringSessionBottomSheetDialog() {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.titleText.text = requireContext().getString(R.string.session_reschedule_recurring_title)
    binding!!.descriptionText.text = requireContext().getString(R.string.session_reschedule_recurring_description)
  }
}
