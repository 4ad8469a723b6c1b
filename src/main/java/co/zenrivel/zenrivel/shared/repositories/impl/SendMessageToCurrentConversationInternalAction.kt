/*
 * Shows an outgoing message at once, forwards it to the conversation manager and then refreshes
 * the stored info of the pending conversation. A user message is trimmed and appended as a
 * Message2 from "user"; a system message leaves the visible list unchanged. While the reply is
 * awaited, the emitted state is loading, error-free and without buttons. Any exception goes to
 * handleWebSocketError.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import app.models.Message2
import conversations.ActiveConversationState
import app.models.LighthouseConversationInfo
import java.time.Clock
import kotlinx.datetime.toKotlinInstant

@Suppress("TooGenericExceptionCaught")
internal suspend fun LighthouseConversationRepositoryImpl.sendMessageToCurrentConversationAction(
    message: String,
    isSystemMessage: Boolean,
    conversationId: String,
    updatedConversationState: ActiveConversationState
) {
    try {
        // Trimming once means the displayed and the sent text match, e.g. "  hi \n" becomes "hi".
        val messageWithoutWhitespace = message.trim()
        val updatedConversation = if (isSystemMessage) {
            updatedConversationState.conversation
        } else {
            updatedConversationState.conversation.copy(
                messages = updatedConversationState.conversation.messages + Message2(
                    sender = "user",
                    text = messageWithoutWhitespace
                )
            )
        }
        currentSubscription?.conversationState?.emit(
            updatedConversationState.copy(
                conversation = updatedConversation,
                isLoading = true,
                hasError = false,
                buttonGroupsByIndex = emptyMap()
            )
        )
        // The manager gets the conversation as it was before the local append, with the trimmed
        // text; false marks it as not a WPM message.
        currentSubscription?.conversationManager?.sendMessage(
            updatedConversationState.conversation,
            messageWithoutWhitespace,
            isSystemMessage,
            false // wpmMessage
        )

        // currentConversation is cleared once its info is updated, so this refresh runs only once
        // for each pending conversation.
        currentConversation?.let { info ->
            // If the conversation has changed during the await, don't update the conversation state
            if (conversationId != info.id) return

            // Store the info again with the current time
            val updatedInfo = LighthouseConversationInfo(
                behavior = info.behavior,
                createdAt = Clock.systemUTC().instant().toKotlinInstant(),
                wrappedAt = info.wrappedAt,
                id = info.id,
                title = info.title,
            )
            updateConversationInfo(updatedInfo)
            currentConversation = null
        }
    } catch (err: Exception) {
        handleWebSocketError("sendMessageToCurrentConversation error: ${err.message}", err)
    }
}
