/*
 * Models one message of a conversation as sent by the server: its id, creation time, sender, text
 * body, read state, optional attachment data, preview, xrays, context question and the owning
 * Conversation. Gson maps each snake_case JSON key to a property, and the nullable properties hold
 * data a reply may leave out.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.models.User
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Attachment title, transcript and duration in seconds are separate nullable keys beside the
 * attachment, not fields of the Attachment object.
 */
data class IxveTorArtifact(
    @SerializedName(value = "id")
    val id: Long,
    @SerializedName(value = "created_at")
    val createdAt: Date,
    @SerializedName(value = "sender")
    val sender: User,
    @SerializedName(value = "body")
    val body: String?,
    @SerializedName(value = "read_by_recipient")
    val readByRecipient: Boolean,
    @SerializedName(value = "attachment")
    val attachment: Attachment?,
    @SerializedName(value = "attachment_title")
    val attachmentTitle: String?,
    @SerializedName(value = "attachment_transcript")
    val attachmentTranscript: String?,
    @SerializedName(value = "attachment_duration_seconds")
    val attachmentDurationSeconds: Int?,
    @SerializedName(value = "preview")
    val preview: Preview?,
    @SerializedName(value = "xrays")
    val xrays: List<Xray>?,
    @SerializedName(value = "context_question")
    val contextQuestion: String?,
    @SerializedName(value = "conversation")
    val conversation: Conversation,
) : Serializable {
    companion object
}
