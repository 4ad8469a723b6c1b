/*
 * Wraps a past group Conversation as a PAST_GROUP chat list entry, and flags it unread only when
 * the conversation's unread message count is above zero.
 */
package co.zenrivel.zenrivel.coaching.messages;

import co.zenrivel.zenrivel.models.Conversation;

public final class PastGroupChannelItem extends ChatListItem {
    public final Conversation conversation;

    public PastGroupChannelItem(Conversation conversation) {
        super(CoachChatChannelType.PAST_GROUP, conversation.getTitle(), conversation.getAvatarUrl(), conversation.getUnreadMessageCount() > 0);
        this.conversation = conversation;
    }
}
