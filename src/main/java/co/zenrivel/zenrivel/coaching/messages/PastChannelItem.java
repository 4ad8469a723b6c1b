/*
 * Chat list entry for a past channel that keeps the channel id alongside its title, image and
 * unread flag.
 */
package co.zenrivel.zenrivel.coaching.messages;

public final class PastChannelItem extends ChatListItem {
    public final String channelId;

    public PastChannelItem(String title, String imageUrl, boolean hasUnread, String channelId) {
        super(CoachChatChannelType.PAST, title, imageUrl, hasUnread);
        this.channelId = channelId;
    }
}
