/*
 * Sends a vote for a referenced item through the API client. Any exception is caught, passed to
 * m2_2.n and logged as a warning, so the caller never receives it.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import co.zenrivel.zenrivel.shared.apis.impl.LighthouseConversationApiImpl
import com.google.android.gms.internal.mlkit_vision_common.m2_2

internal suspend fun LighthouseConversationRepositoryImpl.sendFeedbackAction(
    vote: Int,
    referenceType: String,
    referenceId: String
) {
    // A failed cast to LighthouseConversationApiImpl is an Exception too, so it is only logged.
    try {
        (apiClient as LighthouseConversationApiImpl).sendFeedback(
            vote,
            referenceType,
            referenceId
        )
    } catch (error: Exception) {
        m2_2.n(error)
        logger.warn(
            "LighthouseConversationRepository: sendFeedback",
            "unable to report feedback: ${error.message}",
            false
        )
    }
}
