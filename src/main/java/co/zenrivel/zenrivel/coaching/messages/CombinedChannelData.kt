package co.zenrivel.zenrivel.coaching.messages

import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.models.User

/**
 * The coach assignments, group conversations and user one channel list is built from.
 */
internal data class CombinedChannelData(
    val assignments: List<CoachAssignment>,
    val conversations: List<Conversation>,
    val user: User,
)
