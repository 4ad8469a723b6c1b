/*
 * Handles a click according to the action fixed at construction: 0, 1 and 2 switch the fragment's
 * enabled buttons to the video, audio or text screen, 3 picks where dismissing the recording
 * navigates, and any other value sends the recorded payload. All reads and writes go through the
 * fragment's shared model.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import analytics.toRoleInConversation
import analytics.trackEvent
import android.view.View
import co.zenrivel.zenrivel.analytics.events.ArtifactCreationCancelled
import co.zenrivel.zenrivel.models.Participant

class ButtonClickListener(val fragment: IxveTorRecordingFragment, val action: Int) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (action) {
      0 -> fragment.updateEnabledButtons(Screen.VIDEO)
      1 -> fragment.updateEnabledButtons(Screen.AUDIO)
      2 -> fragment.updateEnabledButtons(Screen.TEXT)
      3 -> {
        val model = fragment.model
        // A payload hides the recording. With no payload and null or empty text, the state returns
        // to ready, and a cancellation is tracked first when conversation and role are both set.
        // Typed text without a payload also hides the recording.
        model.navigationEvent.value = when {
          model.payload != null -> RecordingHidden

          model.messageText.isNullOrEmpty() -> {
            val conversation = model.conversation
            val role = model.role
            if (conversation != null && role != null) {
              val analyticReferrer = model.referrer as? ContextQuestionReferrer
              val cancelled = ArtifactCreationCancelled(
                conversation.id.toInt(),
                role.toRoleInConversation(),
                analyticReferrer?.contextQuestion,
                analyticReferrer?.xrayId
              )
              model.analytics.trackEvent(cancelled)
            }
            RecordingReady
          }

          else -> RecordingHidden
        }
      }
      else -> {
        val model = fragment.model
        val payload = model.payload
        if (payload != null) {
          val id = model.conversation!!.id
          val userId = model.conversation!!.member.userId
          model.conversationRepository.sendArtifact(id, userId, payload, model.referrer)
          model.navigationEvent.postValue(
            if (model.role == Participant.Role.COACH) PopBackToConversation else PopBackToPrompt
          )
        } else {
          model.errorLogger.warn("VideoRecordingViewModel", "videoUploadPayload is null", false)
        }
      }
    }
  }
}
