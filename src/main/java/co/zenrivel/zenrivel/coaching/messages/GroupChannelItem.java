/*
 * Wraps a group Conversation as a GROUP chat list entry, copying its title and avatar URL, and
 * marks it unread only when its unread count is above zero.
 */
package co.zenrivel.zenrivel.coaching.messages;

import co.zenrivel.zenrivel.models.Conversation;

public final class GroupChannelItem extends ChatListItem {
    public final Conversation conversation;

    public GroupChannelItem(Conversation conversation) {
        super(CoachChatChannelType.GROUP, conversation.getTitle(), conversation.getAvatarUrl(), conversation.getUnreadMessageCount() > 0);
        this.conversation = conversation;
    }
}
