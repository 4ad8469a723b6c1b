/*
 * Carries what a video call screen needs: call, coach conversation and optional assessment URLs,
 * the appointment end time, a force-rating flag, and an optional pre-session notice with coach
 * name and image.
 */
package co.zenrivel.zenrivel.videochat

import org.joda.time.DateTime
import java.io.Serializable

data class VideoChatInfo(
  val callUrl: String,
  val coachConversationUrl: String,
  val postSessionAssessmentUrl: String?,
  val appointmentEndTime: DateTime,
  val preSessionNotification: PreSessionNotification? = null,
  val forceRating: Boolean
) : Serializable {
  companion object
  sealed interface PreSessionNotification : Serializable {
    data class ManageFtuxSession(val coachImageUrl: String?, val coachName: String) : PreSessionNotification
    data class ManagePostPlanSession(val coachImageUrl: String?, val coachName: String) : PreSessionNotification
  }
}
