/*
 * Base type for chat list entries, carrying the channel type, display name, avatar URL and unread
 * flag.
 */
package co.zenrivel.zenrivel.coaching.messages

abstract class ChatListItem @JvmOverloads constructor(
    val type: CoachChatChannelType,
    val name: String = "",
    val avatarUrl: String? = "",
    val unread: Boolean = false
)
