/*
 * Models a chat conversation between participants, parsed by Gson with Date fields for its
 * activity times. The coach and member getters search participants by role each time they are
 * read, and isMine checks the member role against a user id.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class IxveTorConversation(
        @SerializedName("id")
        val id: Long,
        @SerializedName("closed")
        val close: Boolean,
        @SerializedName("participants")
        val participants: List<Participant>,
        @SerializedName("supports_rich_media")
        val supportsRichMedia: Boolean = false,
        @SerializedName("coach_assignment_id")
        val coachAssignmentId: Int?,
        @SerializedName("created_at")
        val createdAt: Date,
        @SerializedName("last_member_message_at")
        val lastMemberMessageAt: Date?,
        @SerializedName("last_coach_message_at")
        val lastCoachMessageAt: Date?,
        @SerializedName("unread_message_count")
        val unreadMessageCount: Int? = null
) : Serializable {
    /**
     * Throws NullPointerException when no participant has the COACH role; when several do, the
     * first match is returned.
     */
    val coach: Participant
        get() = participants.find { it.role == Participant.Role.COACH }!!
    /**
     * Same lookup for MEMBER, also throwing when that role is absent.
     */
    val member: Participant
        get() = participants.find { it.role == Participant.Role.MEMBER }!!

    /** True when the user with this id is the conversation's member. */
    fun isMine(userId: Int?): Boolean =
        participants.any { it.role == Participant.Role.MEMBER && it.userId == userId }

    companion object
}
