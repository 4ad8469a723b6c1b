/*
 * Turns each emitted message list into view model state. It raises a new-message flag, replaces
 * the list, picks an empty view, sets hasMessages and then marks the latest unread message as
 * read. The view model comes in through the constructor, and a MessagesData snapshot is fixed for
 * the collector's lifetime.
 */
package co.zenrivel.zenrivel.messages

import co.zenrivel.zenrivel.models.ChatMessage

internal class LoadedDataCollector(
    private val model: MessagesViewModel,
    private val data: MessagesData,
) : kotlinx.coroutines.flow.FlowCollector<List<ChatMessage>> {

    override suspend fun emit(value: List<ChatMessage>) {
        try {
            // The previous last message must be read before the messages value is replaced below,
            // or the comparison would always see the new list.
            val lastMessage = model.messages.value?.lastOrNull()
            val newLastMessage = value.lastOrNull()

            // The flag is raised only when both lists have a last message and their ids differ;
            // previous last id 5 and new last id 6 raises it, while a first load from null or
            // empty never does.
            if (lastMessage != null && newLastMessage != null) {
                if (lastMessage.id != newLastMessage.id) {
                    model.newMessageEvent.value = true
                }
            }

            model.messages.value = value

            // A non-empty list always gives NoMessagesEvent, whether or not the conversation is
            // active.
            model.emptyViewState.value = when {
                value.isEmpty() && data.isActive -> {
                    ShowEmptyActiveView(
                        coachAvatar = data.coachAvatar,
                        isCareGuide = data.isCareGuide,
                    )
                }
                value.isEmpty() && !data.isActive -> ShowEmptyInactiveView
                else -> NoMessagesEvent
            }
            // This is true only for an active conversation with at least one message.
            model.hasMessages.value = data.isActive && value.isNotEmpty()

            // This runs after messages is updated, so it works on the list just emitted.
            model.markMostRecentUnreadMessageAsRead()
        } catch (exception: Exception) {
            model.logger.logException("MessagesDataFlowCollect", exception)
        }
    }
}
