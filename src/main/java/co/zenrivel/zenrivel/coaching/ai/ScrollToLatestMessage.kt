/*
 * Moves the chat list to its last message in one of two cases. On the first load it jumps there
 * without animation. After the user sends a message it animates there instead. In every other case
 * it does nothing.
 */
package co.zenrivel.zenrivel.coaching.ai

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import co.zenrivel.zenrivel.shared.viewmodels.Identifiable

suspend fun scrollToLatestMessage(
    messages: List<Identifiable>,
    shouldScrollToUserMessage: Boolean,
    onShouldScrollToUserMessageChange: (Boolean) -> Unit,
    isInitialLoad: MutableState<Boolean>,
    listState: LazyListState,
    paddingAboveItem: Float
) {
    when {
        // The first load takes priority, and clearing the flag makes the jump happen once. Later
        // calls fall through to the user-message branch.
        isInitialLoad.value -> {
            if (messages.lastIndex >= 0) {
                listState.scrollToItem(messages.lastIndex)
            }
            isInitialLoad.value = false
        }
        shouldScrollToUserMessage -> {
            if (messages.lastIndex >= 0) {
                listState.animateScrollToItem(
                    index = messages.lastIndex,
                    scrollOffset = -paddingAboveItem.toInt() // negative offset leaves paddingAboveItem of space above the item
                )
            }
            // Runs even when the list is empty, so a pending request is always cleared.
            onShouldScrollToUserMessageChange(false)
        }
    }
}
