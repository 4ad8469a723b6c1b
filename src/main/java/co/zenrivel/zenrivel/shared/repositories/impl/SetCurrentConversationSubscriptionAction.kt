/*
 * Loads a clean copy of the conversation and emits it to the given subscription as a fresh state,
 * neither loading nor in error. Button groups are restored only when the last message comes from
 * "system" and carries them; if anything fails, nothing is emitted and the error goes to
 * handleWebSocketError.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import conversations.ActiveConversationState

@Suppress("TooGenericExceptionCaught")
private suspend fun LighthouseConversationRepositoryImpl.setCurrentConversationSubscriptionAction(
    conversationId: String,
    subscription: ConversationSubscription
) {
    try {
        val cleanConversation = getCleanConversation(conversationId)
        val initialButtonGroups = cleanConversation.messages.lastOrNull()
            ?.takeIf { it.sender == "system" }
            ?.attachedData
            ?.buttonGroups
            ?: emptyList()
        // The groups are keyed by the index of the last message, e.g. five messages give key 4; no
        // groups give an empty map instead of an entry with an empty list.
        val initialButtonGroupsByMessageIndex = if (initialButtonGroups.isEmpty()) {
            emptyMap()
        } else {
            mapOf(cleanConversation.messages.lastIndex to initialButtonGroups)
        }
        subscription.conversationState.emit(ActiveConversationState(
            conversation = cleanConversation,
            isLoading = false,
            hasError = false,
            buttonGroupsByIndex = initialButtonGroupsByMessageIndex,
        ))
    } catch (err: Exception) {
        handleWebSocketError("setCurrentConversationSubscription error: ${err.message}", err)
    }
}
