/*
 * Publishes the given state to the current subscription with every button group removed and sends
 * any exception to handleWebSocketError.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import conversations.ActiveConversationState

internal suspend fun LighthouseConversationRepositoryImpl.clearCurrentConversationButtonsAction(
    expectedState: ActiveConversationState
) {
    try {
        // When there is no current subscription or no conversationState, nothing is emitted.
        currentSubscription?.conversationState?.emit(
            expectedState.copy(buttonGroupsByIndex = emptyMap())
        )
    } catch (e: Exception) {
        handleWebSocketError("clearCurrentConversationButtons error: ${e.message}", e)
    }
}
