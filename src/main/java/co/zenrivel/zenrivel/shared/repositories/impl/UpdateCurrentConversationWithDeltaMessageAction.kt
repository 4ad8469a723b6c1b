/*
 * Appends a streamed text fragment to the seed of the active state through runIfInState for the
 * identifier's conversation id, then emits the result with loading and error cleared. Cancellation
 * is rethrown; other exceptions go to handleWebSocketError.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import app.models.Delta
import app.models.Identifier
import conversations.ConversationSeed
import conversations.ActiveConversationState
import java.util.concurrent.CancellationException

@Suppress("TooGenericExceptionCaught")
internal suspend fun LighthouseConversationRepositoryImpl.updateCurrentConversationWithDeltaMessageAction(
    identifier: Identifier,
    delta: Delta
) {
    try {
        runIfInState(identifier.conversationId, "updateCurrentConversationWithDeltaMessage") {
            // The first fragment starts the seed and later ones are concatenated, e.g. seed "Hel"
            // plus delta "lo" gives "Hello".
            val updatedSeed = if (seed == null) {
                delta.content
            } else {
                seed.text + delta.content
            }
            // copy is taken from the state handed to the block, so the conversation and its button
            // groups stay as they are.
            currentSubscription?.conversationState?.emit(
                this.copy(
                    seed = ConversationSeed(
                        text = updatedSeed
                    ),
                    isLoading = false,
                    hasError = false,
                )
            )
        }
    } catch (err: Exception) {
        if (err is CancellationException) {
            throw err
        }
        handleWebSocketError("LighthouseConversationRepository: updateCurrentConversationWithDeltaMessage error: ${err.message}", err)
    }
}
