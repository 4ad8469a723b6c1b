/*
 * Models one chat message that Gson or kotlinx.serialization can decode, with nested types for its
 * links, its sender and recipient, and an optional file attachment. isMine compares the sender
 * with the static currentUserId on each read, so that id must be set first. Until it is, only a
 * sender whose id is 0 counts as mine. The attachment's scan status is stored as the raw string
 * and mapped on read.
 */
package co.zenrivel.zenrivel.models

import app.serialization2.DateSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable
import java.util.Date

/**
 * One message of a conversation. Keys follow ChatMessageSerializer.
 */
@kotlinx.serialization.Serializable
data class ChatMessage(
    @SerialName("id") @SerializedName("id") val id: Long,
    @kotlinx.serialization.Serializable(with = DateSerializer::class)
    @SerialName("created_at") @SerializedName("created_at") val createdAt: Date,
    @SerialName("body") @SerializedName("body") val body: String?,
    @SerialName("attachment") @SerializedName("attachment") val attachment: Attachment?,
    @SerialName("links") @SerializedName("links") val links: Links,
    @SerialName("recipient") @SerializedName("recipient") val recipient: MessageUser?,
    @SerialName("sender") @SerializedName("sender") val sender: MessageUser,
    @SerialName("read_by_recipient") @SerializedName("read_by_recipient") val isReadByRecipient: Boolean,
    @SerialName("conversation") @SerializedName("conversation") val conversation: Conversation?
) : Serializable {

    /** Whether the signed-in user ([currentUserId]) sent this message. */
    val isMine: Boolean
        get() = sender.id == currentUserId

    /** One-on-one messages from before conversations carry none. */
    val isLegacyOneOnOneMessage: Boolean
        get() = conversation == null

    /**
     * Checks only for presence: an attachment still SCANNING or flagged HAS_VIRUS counts too.
     */
    fun hasAttachment(): Boolean = attachment != null

    @kotlinx.serialization.Serializable
    data class Links(
        @SerialName("self") @SerializedName("self") val self: ReqLink
    ) : Serializable

    /**
     * id falls back to 0 when the key is missing under kotlinx.serialization, which equals
     * currentUserId before that id is set.
     */
    @kotlinx.serialization.Serializable
    data class MessageUser(
        @SerialName("id") @SerializedName("id") val id: Int = 0,
        @SerialName("avatar") @SerializedName("avatar") val avatar: Avatar? = null,
        @SerialName("name") @SerializedName("name") val name: String? = null
    ) : Serializable

    @kotlinx.serialization.Serializable
    data class Attachment(
        @SerialName("filename") @SerializedName("filename") val filename: String,
        @SerialName("content_type") @SerializedName("content_type") val contentType: String,
        @SerialName("status") @SerializedName("status") private val _status: String,
        @SerialName("links") @SerializedName("links") val links: Links
    ) : Serializable {

        /**
         * Any unmatched string falls back to SCANNING, so "quarantined" reads as SCANNING; an
         * unrecognised state is never treated as CLEAN.
         */
        val status: ScanningStatus
            get() = ScanningStatus.entries.firstOrNull { it.dtoName == _status } ?: ScanningStatus.SCANNING

        @kotlinx.serialization.Serializable
        data class Links(
            @SerialName("url") @SerializedName("url") val url: ReqLink
        ) : Serializable

        enum class ScanningStatus(val dtoName: String) {
            SCANNING("scanning"),
            CLEAN("clean"),
            HAS_VIRUS("has_virus")
        }
    }

    /**
     * One mutable value is shared by every message. Because isMine reads it each time, changing it
     * also changes the answer for messages already loaded.
     */
    companion object {
        /** Id of the signed-in user, set when the session's user is known; 0 before. */
        @JvmStatic
        var currentUserId: Int = 0
    }
}
