package co.zenrivel.zenrivel.coaching.messages

import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.models.User

/**
 * Both lists may hold null entries; the user is required.
 */
internal data class CombinedChannelData(
    val assignments: List<Assignment?>,
    val conversations: List<Conversation?>,
    val user: User,
)
