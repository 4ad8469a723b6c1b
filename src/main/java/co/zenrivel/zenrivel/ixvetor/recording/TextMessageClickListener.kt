/*
 * Handles two clicks on the text message screen by action code: 0 hides the keyboard, and any
 * other code sends the draft held in the view model and then navigates away.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import android.view.View
import android.view.inputmethod.InputMethodManager
import co.zenrivel.zenrivel.models.Participant

class TextMessageClickListener(
  private val action: Int,
  private val fragment: TextMessageFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (action) {
      0 -> {
        val act = fragment.requireActivity()
        // With nothing focused there is no window token to use, so the keyboard is left alone.
        if (act.currentFocus != null) {
          val imm = act.getSystemService("input_method")
          imm as InputMethodManager
          val focusedView = act.currentFocus!!
          imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
      }

      else -> {
        val viewModel = fragment.model as IxveTorRecordingViewModel
        val messageText = viewModel.messageText
        // With no draft the click does nothing, but an empty string is still sent.
        if (messageText != null) {
          val contextQuestionReferrer = viewModel.referrer as? ContextQuestionReferrer
          viewModel.conversationRepository.sendTextMessage(
            viewModel.conversationId,
            messageText,
            contextQuestionReferrer,
            viewModel.role!!
          )
          // postValue lets this run from any thread; coaches go back to the conversation and other
          // roles to the prompt.
          viewModel.navigationEvent.postValue(
            if (viewModel.role == Participant.Role.COACH) {
              PopBackToConversation
            } else {
              PopBackToPrompt
            }
          )
        }
      }
    }
  }
}
