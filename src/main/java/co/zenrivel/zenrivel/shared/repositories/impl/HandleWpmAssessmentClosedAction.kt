/*
 * After a WPM assessment closes, emits a loading state, reads the member's insights and sends a
 * message reporting whether the debrief was completed. On any exception the state is emitted again
 * with isLoading false and hasError true before the error goes to handleWebSocketError.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import conversations.ActiveConversationState

@Suppress("TooGenericExceptionCaught")
internal suspend fun LighthouseConversationRepositoryImpl.handleWpmAssessmentClosedAction(
    conversationId: String,
    updatedConversationState: ActiveConversationState
) {
    try {
        currentSubscription?.conversationState?.emit(
            updatedConversationState.copy(
                isLoading = true, hasError = false
            )
        )
        // A feedbackSender that is not an InsightsKmpRepositoryImpl makes this cast throw, which
        // leads to the error state.
        val insights = (feedbackSender as InsightsKmpRepositoryImpl).getMemberInsights()

        // No insights counts as not completed.
        val userHasCompletedAssessment = insights.firstOrNull()?.assessmentLastSubmittedAt != null

        // Only the first insight is checked: a set assessmentLastSubmittedAt sends
        // wpm_debrief_completed, anything else sends wpm_debrief_incomplete.
        val messageStatusVal =
            if (userHasCompletedAssessment) {
                "wpm_debrief_completed"
            } else {
                "wpm_debrief_incomplete"
            }
        sendMessageToCurrentConversation(conversationId, messageStatusVal, true)
    } catch (err: Exception) {
        currentSubscription?.conversationState?.emit(
            updatedConversationState.copy(
                isLoading = false, hasError = true
            )
        )
        handleWebSocketError("handleWpmAssessmentClosed error: ${err.message}", err)
    }
}
