package app.serializers

import co.zenrivel.zenrivel.models.IxveTorCoachViewState
import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.Participant
import java.util.Date

/** One member conversation in the coach inbox, seen by the user whose id is currentUserId. */
class ConversationRow(
    @JvmField val conversation: IxveTorConversation,
    val currentUserId: Int
) : MembersTitle(IxveTorCoachViewState.Type.CONVERSATION.ordinal) {
    val id: Long get() = conversation.id

    /** The other side of the conversation. */
    val participant: Participant
        get() = conversation.participants.first { it.userId != currentUserId }

    val createdAt: Date get() = conversation.createdAt
    val lastMessageAt: Date? get() = conversation.lastMemberMessageAt
    val lastReplyAt: Date? get() = conversation.lastCoachMessageAt
    val sentAt: Date get() = lastMessageAt ?: createdAt
    val editedAt: Date? get() = null
    val statusDate: Date? get() = lastReplyAt
}
