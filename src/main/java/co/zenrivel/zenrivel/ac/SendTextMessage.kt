/*
 * Sends a text message straight through the API and wraps the call in analytics. ArtifactSubmitted
 * is tracked before the request, then either ArtifactUploadCompleted with the elapsed time on
 * success or ArtifactUploadFailed with the exception message on failure. No local row or
 * background work is involved, so on success it reloads the pending pager and emits on eventsFlow
 * itself.
 */
package co.zenrivel.zenrivel.ac

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import analytics.mapRoleToAnalytics
import analytics.track
import co.zenrivel.zenrivel.ixvetor.recording.ContextQuestionReferrer
import co.zenrivel.zenrivel.analytics.events.ArtifactSubmitted
import co.zenrivel.zenrivel.analytics.events.ArtifactType
import co.zenrivel.zenrivel.analytics.events.ArtifactUploadCompleted
import co.zenrivel.zenrivel.analytics.events.ArtifactUploadFailed
import co.zenrivel.zenrivel.models.Participant
import com.google.android.gms.internal.mlkit_vision_common.g3_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import java.util.UUID

internal suspend fun IxveTorRepository.sendTextMessage(
    conversationId: Long,
    contextQuestionReferrer: ContextQuestionReferrer?,
    messageText: String,
    role: Participant.Role
) {
    // Despite its name, seconds holds the start time in milliseconds; both outcomes subtract it
    // from the current time for their timing field.
    val seconds = System.currentTimeMillis()
    try {
        analytics.track(
            ArtifactSubmitted(
                duration = 0,
                size = 0,
                type = ArtifactType.TEXT,
                conversationId = conversationId.toInt(),
                retryAfterFailure = false,
                contextQuestionsQuestion = contextQuestionReferrer?.contextQuestion,
                xrayId = contextQuestionReferrer?.xrayId
            )
        )
        // A fresh random UUID is passed on every call. Sizes are zero and the attempt number is
        // fixed at 1, because this path has no retry.
        ixveTorApi.sendTextMessage(
            conversationId,
            messageText,
            contextQuestionReferrer?.contextQuestion,
            UUID.randomUUID().toString()
        )
        analytics.track(
            ArtifactUploadCompleted(
                totalUploadTime = g3_2.f(System.currentTimeMillis() - seconds),
                size = 0,
                type = ArtifactType.TEXT,
                conversationId = conversationId.toInt(),
                role = role.mapRoleToAnalytics(),
                uploadAttemptNumber = 1
            )
        )
        pendingViewModel.pager.reload()
        eventsFlow.emit(Unit)
    } catch (exception: Exception) {
        // When the exception has no message, the reason falls back to its toString plus the
        // function name. The exception is then handled below and not rethrown, so the caller gets
        // no signal that the send failed.
        analytics.track(
            ArtifactUploadFailed(
                failureTime = g3_2.f(System.currentTimeMillis() - seconds),
                failureReason = exception.message ?: "$exception - IxveTorRepository.sendTextMessage failed to send message",
                size = 0,
                type = ArtifactType.TEXT,
                conversationId = conversationId.toInt(),
                role = role.mapRoleToAnalytics(),
                uploadAttemptNumber = 1
            )
        )
        l2_2.b(errorReporter, "SendTextMessageError", exception, 4)
    }
}
