/*
 * Flattened, parcelable view model for a single conversation message. The secondary constructor
 * builds it from a network artifact, the conversation and the current user, resolving avatars,
 * content type, ownership, read state and participant roles. ContentType.matches is the prefix
 * test shared with ArtifactContentTypes.
 */
package co.zenrivel.zenrivel.ixvetor.model

import android.os.Parcelable
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType.ATTACHMENT
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType.AUDIO
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType.TEXT
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType.VIDEO
import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.models.ParticipantRoles
import co.zenrivel.zenrivel.network.data.responses.IxveTorArtifact
import co.zenrivel.zenrivel.network.data.responses.Xray
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class IxveTorViewData(
    val id: Long,
    val avatarUrl: String?,
    val conversationId: Long,
    val createdAt: Date,
    val attachmentUrl: String?,
    val bodyText: String?,
    val contentType: ContentType,
    val contentTypeFormat: String?,
    val isMine: Boolean,
    val read: Boolean,
    val readByRecipient: Boolean,
    val xrays: List<Xray>?,
    val attachmentTitle: String?,
    val attachmentDurationSeconds: Int?,
    val coachAvatar: String?,
    val role: Participant.Role,
    val senderRole: Participant.Role,
    val senderName: String?,
    val contextQuestion: String?
) : Parcelable {

    /**
     * avatarUrl prefers the artifact's preview URL over the sender's thumbnail, and read is forced
     * true for the user's own messages.
     */
    constructor(
        artifact: IxveTorArtifact,
        conversation: IxveTorConversation,
        user: User
    ) : this(
        id = artifact.id,
        avatarUrl = artifact.preview?.links?.url?.href
            ?: artifact.sender.avatar?.links?.thumbnail?.href,
        conversationId = artifact.conversation.id.toLong(),
        createdAt = artifact.createdAt,
        attachmentUrl = artifact.attachment?.links?.url?.href,
        bodyText = artifact.body,
        contentType = when {
            // Audio and video prefixes are tested first, so an attachment of type "video/mp4" is
            // VIDEO. An attachment with no type or another type is ATTACHMENT, a body with no
            // attachment is TEXT, and an artifact with neither throws.
            AUDIO.matches(artifact.attachment?.contentType) -> AUDIO
            VIDEO.matches(artifact.attachment?.contentType) -> VIDEO
            artifact.attachment == null && artifact.body != null -> TEXT
            artifact.attachment != null -> ATTACHMENT
            else -> throw IllegalStateException("Unexpected contentType: ${artifact.attachment?.contentType}")
        },
        contentTypeFormat = artifact.attachment?.contentType,
        isMine = artifact.sender.id == user.id,
        read = artifact.sender.id == user.id || artifact.readByRecipient,
        readByRecipient = artifact.readByRecipient,
        xrays = artifact.xrays,
        attachmentTitle = when {
            // An explicit title wins over the attachment's file name.
            artifact.attachmentTitle != null -> artifact.attachmentTitle
            else -> artifact.attachment?.filename
        },
        attachmentDurationSeconds = artifact.attachmentDurationSeconds,
        coachAvatar = artifact.takeIf { it.sender.id != user.id }?.sender?.avatar?.links?.thumbnail?.href,
        role = ParticipantRoles.getParticipantRole(conversation, user.id),
        senderRole = ParticipantRoles.getParticipantRole(conversation, artifact.sender.id),
        senderName = artifact.sender.name,
        contextQuestion = artifact.contextQuestion
    )

    /**
     * ACTIVITY and UNKNOWN come only from ArtifactContentTypes; the artifact constructor yields
     * AUDIO, VIDEO, TEXT or ATTACHMENT.
     */
    enum class ContentType {
        ACTIVITY,
        AUDIO,
        VIDEO,
        TEXT,
        ATTACHMENT,
        UNKNOWN;

        // Case-insensitive prefix test against the constant's name: "Audio/mp4" matches AUDIO, and
        // a null type never matches.
        fun matches(contentType: String?) = contentType?.startsWith(name, ignoreCase = true) == true
    }
}
