/*
 * Merges a batch of complete system messages into the active state through runIfInState and
 * replaces any streamed seed. It resolves the chat notes, places button groups at the new
 * messages' positions, trims each message and gives the turnId to the last one only. The state is
 * then emitted with loading, seed and error cleared. Cancellation is rethrown; other exceptions go
 * to handleWebSocketError.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import app.models.ChatNotes
import app.models.Identifier
import app.models.Message2
import app.models.NewMessagesData
import co.zenrivel.zenrivel.shared.models.CoachingStyle
import java.util.concurrent.CancellationException

@Suppress("TooGenericExceptionCaught")
internal suspend fun LighthouseConversationRepositoryImpl.updateCurrentConversationWithFullMessageAction(
    identifier: Identifier,
    newMessagesData: NewMessagesData
) {
    try {
        runIfInState(identifier.conversationId, "updateCurrentConversationWithFullMessage") {
            // New chat notes without a coaching style keep the current one (or the balanced default)
            val updatedChatNotes = newMessagesData.newChatNotes?.let {
                // When the incoming notes name no coaching style, a new ChatNotes is built from
                // the current style or BALANCED, and the other fields of the incoming notes are
                // not used.
                if (it.toCoachingStyle() == null) {
                    ChatNotes(
                        coachingStyle = conversation.chatNotes?.toCoachingStyle()?.dtoName
                            ?: CoachingStyle.BALANCED.dtoName
                    )
                } else {
                    it
                }
            } ?: conversation.chatNotes
            // attachedData keys are positions within newMessages written as strings; adding the
            // existing message count turns them into conversation indexes, e.g. 3 existing
            // messages and key "1" give index 4.
            val indexForOutputedMessage = conversation.messages.size
            // Button groups of the new messages are indexed after the existing messages
            val updatedButtonGroupsByIndex = buttonGroupsByIndex.toMutableMap().apply {
                newMessagesData.newMessages.forEachIndexed { idx, _ ->
                    if (newMessagesData.attachedData.containsKey(idx.toString())) {
                        val attachedDataIndex = indexForOutputedMessage + idx
                        // The !! holds because containsKey was checked just above; a null
                        // buttonGroups stores an empty list, which replaces any groups already
                        // held at that index.
                        val buttonGroups = newMessagesData.attachedData[idx.toString()]!!.buttonGroups ?: emptyList()
                        put(attachedDataIndex, buttonGroups)
                    }
                }
            }
            // Existing button groups survive because the map starts as a copy of
            // buttonGroupsByIndex.
            currentSubscription?.conversationState?.emit(copy(
                conversation = conversation.copy(
                    chatNotes = updatedChatNotes,
                    messages = conversation.messages + newMessagesData.newMessages.mapIndexed { idx, content ->
                        // Only the latest message receives a turnId
                        val shouldApplyTurnId = idx == newMessagesData.newMessages.size - 1
                        // With three new messages only index 2 gets newMessagesData.turnId, while
                        // indexes 0 and 1 get null.
                        val turnId = if (shouldApplyTurnId) {
                            newMessagesData.turnId
                        } else {
                            null
                        }
                        // Text is trimmed, and the new messages are placed after the existing ones.
                        Message2(
                            sender = "system",
                            text = content.trim(),
                            turnId = turnId
                        )
                    },
                ),
                isLoading = false,
                seed = null,
                hasError = false,
                buttonGroupsByIndex = updatedButtonGroupsByIndex,
            ))
        }
    } catch (err: Exception) {
        if (err is CancellationException) {
            throw err
        }
        handleWebSocketError("updateCurrentConversationWithFullMessage error: ${err.message}", err)
    }
}
