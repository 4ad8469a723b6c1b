/*
 * Chat list entry whose channel type is supplied by the caller.
 */
package co.zenrivel.zenrivel.coaching.messages;

public final class CoachChannelItem extends ChatListItem {
    public CoachChannelItem(CoachChatChannelType channelType) {
        super(channelType);
    }
}
