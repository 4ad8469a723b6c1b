/*
 * Chat list entry that carries only a channel type chosen by the caller.
 */
package co.zenrivel.zenrivel.coaching.messages;

public final class SecondaryChannelItem extends ChatListItem {
    public SecondaryChannelItem(CoachChatChannelType channelType) {
        super(channelType);
    }
}
