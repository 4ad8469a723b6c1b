/*
 * Sends the response content to the conversation manager as a non-system WPM message, with an
 * empty string in place of a null response. No state is emitted, and exceptions go to
 * handleWebSocketError.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import conversations.ActiveConversationState

@Suppress("TooGenericExceptionCaught")
internal suspend fun LighthouseConversationRepositoryImpl.wrapCurrentConversationAction(
    updatedConversationState: ActiveConversationState,
    responseContent: String?
) {
    try {
        currentSubscription?.conversationManager?.sendMessage(
            updatedConversationState.conversation,
            responseContent ?: "",
            false,
            true // wpmMessage
        )
    } catch (err: Exception) {
        handleWebSocketError("wrapCurrentConversation error: ${err.message}", err)
    }
}
