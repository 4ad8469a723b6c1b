package co.zenrivel.zenrivel.coaching.messages

/**
 * Base class for channel rows. Omitted fields default to an empty name and not unread.
 */
sealed class ChatListItem(
    val type: CoachChatChannelType,
    val name: String = "",
    val avatarUrl: String? = "",
    val unread: Boolean = false
)
