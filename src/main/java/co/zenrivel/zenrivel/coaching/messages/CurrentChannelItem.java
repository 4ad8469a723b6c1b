/*
 * Chat list entry for a current channel that keeps the channel id alongside its title, image and
 * unread flag.
 */
package co.zenrivel.zenrivel.coaching.messages;

public final class CurrentChannelItem extends ChatListItem {
    public final String channelId;

    public CurrentChannelItem(String title, String imageUrl, boolean hasUnread, String channelId) {
        super(CoachChatChannelType.CURRENT, title, imageUrl, hasUnread);
        this.channelId = channelId;
    }
}
