/*
 * Turns one loaded triple of home artifacts, inbox artifacts and user-conversation pair into the
 * list the view model shows. It clears the loading flag and wraps each non-empty section in a
 * title item plus a section item whose click and retry callbacks call back into the view model. It
 * then publishes the result to items. When both sections are empty it publishes a single coach
 * empty state instead.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.ixvetor.model.IxveTorItem
import co.zenrivel.zenrivel.ixvetor.model.CoachEmptyState
import co.zenrivel.zenrivel.ixvetor.model.History
import co.zenrivel.zenrivel.ixvetor.model.HomeHistoryTitleItem
import co.zenrivel.zenrivel.ixvetor.model.Inbox
import co.zenrivel.zenrivel.ixvetor.model.InboxTitleItem
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import app.entity.ArtifactItem

/**
 * The returned function sets LiveData values directly, so the view model subscribes it on the main
 * thread.
 */
internal fun ConversationStateUpdater(receiver: IxveTorViewModel): (Triple<List<ArtifactItem>, List<ArtifactItem>, UserConversation>) -> Unit {
    return { (home, inbox, userConversation) ->
        receiver.loading.value = false
        val items: List<IxveTorItem>
        val homeResults = if (home.isNotEmpty()) {
            listOf<IxveTorItem>(HomeHistoryTitleItem.INSTANCE, History(
                artifacts = home,
                artifactClickListener = receiver::onArtifactClicked,
                retryFailedUploadClickListener = receiver::onRetryUploadFailure,
            ))
        } else emptyList()
        val inboxResults = if (inbox.isNotEmpty()) {
            listOf(
                InboxTitleItem.INSTANCE,
                Inbox(
                    artifacts = inbox,
                    artifactClickListener = receiver::onArtifactClicked,
                    retryFailedUploadClickListener = receiver::onRetryUploadFailure,
                )
            )
        } else emptyList<IxveTorItem>()
        // The empty state is chosen only when both sections are empty; with no home artifacts and
        // two inbox artifacts the list is InboxTitleItem followed by one Inbox item.
        if (inboxResults.isEmpty() && homeResults.isEmpty()) {
            // Each step of the link chain may be null, and any null gives a null member avatar.
            val memberAvatar = userConversation.user.avatar?.links?.thumbnail?.href
            val coachAvatar = userConversation.conversation.member.avatar
            val firstGreeting = userConversation.conversation.member.name
            val empty = CoachEmptyState(
                coachAvatar = coachAvatar,
                memberAvatar = memberAvatar,
                memberName = DisplayTextResIdWithArgs(2132017246, firstGreeting.orEmpty()),
            ) as IxveTorItem
            items = listOf(empty)
        } else {
            // Inbox entries come first, so they sit above the history entries.
            items = inboxResults + homeResults
        }
        receiver.items.value = items
    }
}
