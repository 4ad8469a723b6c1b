/*
 * Bottom sheet for cancelling a recurring session. The base class fills the message and buttons,
 * and this class then sets the cancel-specific title and description.
 */
package co.zenrivel.zenrivel.sessions.bottomsheets

import android.os.Bundle
import android.view.View
import co.zenrivel.zenrivel.R

class CancelRecurringBottomSheetDialog : RecurringSessionBottomSheetDialog() {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.titleText.text = requireContext().getString(R.string.consultation_cancel_ongoing_session_title)
    binding!!.descriptionText.text = requireContext().getString(R.string.consultation_ongoing_session_cancel_notice)
  }
}
