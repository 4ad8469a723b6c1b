package co.zenrivel.zenrivel.ixvetor.recording

import analytics.toRoleInConversation
import analytics.trackEvent
import androidx.core.content.ContextCompat
import co.zenrivel.zenrivel.analytics.events.ArtifactCreationCancelled
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment

/**
 * Action 0 records a cancellation and confirms exit on an IxveTorRecordingFragment. Any
 * other value returns a VideoRecordingFragment's main executor. A fragment of the wrong type fails
 * the cast.
 */
class ExitConfirmAction(val fragment: LoadingFragment<*, *>, val action: Int) : () -> Any {
  override fun invoke(): Any {
    when (action) {
      0 -> {
        val model = (fragment as IxveTorRecordingFragment).model
        val conversation = model.conversation
        val role = model.role
        // Without a conversation or role, analytics are skipped, but exit is still confirmed.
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

        model.userConfirmedExit()
        return Unit
      }
      else -> return ContextCompat.getMainExecutor((fragment as VideoRecordingFragment).requireContext())
    }
  }
}
