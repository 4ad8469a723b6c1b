/*
 * Resets the current subscription's state to ConversationResultEmpty and then unsubscribes.
 * Failures go to handleWebSocketError, except cancellation, which is rethrown.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import conversations.ConversationResultEmpty
import java.util.concurrent.CancellationException

@Suppress("TooGenericExceptionCaught")
private suspend fun LighthouseConversationRepositoryImpl.handleWebSocketErrorAction() {
    try {
        currentSubscription?.conversationState?.emit(ConversationResultEmpty)
        unsubscribeCurrentConversation()
    } catch (err: Exception) {
        // Rethrowing keeps coroutine cancellation propagating instead of treating it as a socket
        // error.
        if (err is CancellationException) {
            throw err
        }
        handleWebSocketError("handleWebSocketError error: ${err.message}", err)
    }
}
