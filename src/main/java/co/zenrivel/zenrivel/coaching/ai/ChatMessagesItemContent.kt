/*
 * Renders one chat row by looking up the item's position in the full message list and passing the
 * result to MessageItem. Only a system message that has nothing after it but the user's own
 * messages gets the latest-system flag and the compliance text.
 */
package co.zenrivel.zenrivel.coaching.ai

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.zenrivel.zenrivel.shared.models.CoachingStyle
import co.zenrivel.zenrivel.shared.viewmodels.Identifiable
import co.zenrivel.zenrivel.shared.viewmodels.MessageUiMine
import co.zenrivel.zenrivel.shared.viewmodels.MessageUiSystem

class ChatMessagesItemContent(
    private val items: List<Identifiable>,
    private val messages: List<Identifiable>,
    private val complianceMessage: String?,
    private val coachingStyle: CoachingStyle,
    private val onMessageButtonClicked: (String) -> Unit,
    private val onThumbsButtonClicked: (MessageUiSystem, ThumbsState) -> Unit,
    private val chatBehavior: String?
) {
    @Composable
    operator fun invoke(lazyItem: LazyItemScope, index: Int) {
        val message = items[index]
        // If the item is absent from messages, indexOf gives -1, so the sublist below covers the
        // whole list.
        val messageIndex = messages.indexOf(message)
        val isSystemMessage = message is MessageUiSystem
        val messagesAfterThis = messages.subList(messageIndex + 1, messages.size)
        // With messages [S1, M1, S2, M2], S2 is followed only by M2, so this is true. S1 is
        // followed by S2, so it is false. An empty tail also counts as all mine.
        val showComplianceInBubble = isSystemMessage && messagesAfterThis.all { it is MessageUiMine }
        val isLastMessage = (messageIndex == messages.lastIndex)

        MessageItem(
            messageUi = message,
            isLatestSystemMessage = showComplianceInBubble,
            showComplianceMessage = showComplianceInBubble,
            campusComplianceMessage = if (showComplianceInBubble) complianceMessage else null,
            coachingStyle = coachingStyle,
            onMessageButtonClicked = onMessageButtonClicked,
            onThumbsButtonClicked = onThumbsButtonClicked,
            isLatestMessage = isLastMessage,
            chatBehavior = chatBehavior,
            index = messageIndex
        )
    }
}
