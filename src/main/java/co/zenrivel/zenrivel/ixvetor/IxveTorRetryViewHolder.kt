/*
 * Binds one artifact row in the progress layout, showing either its upload state or the finished
 * artifact. Upload state wins when present, and clicks then go to the retry action; otherwise the
 * row opens the artifact. Items that are not IxveTorArtifactEntity, or that carry neither state
 * nor artifact, throw.
 */
package co.zenrivel.zenrivel.ixvetor

import app.ui.binding.ProgressItemBinding
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import com.google.android.gms.internal.mlkit_vision_face_bundled.U5_2
import app.entity.ArtifactItem
import app.entity.IxveTorArtifactEntity

internal class IxveTorRetryViewHolder(
    private val binding: ProgressItemBinding,
    private val isEditable: Boolean,
    @JvmField val videoClickListener: (ArtifactItem) -> Unit,
    @JvmField val retryFailedUploadClickListener: (ArtifactItem) -> Unit,
    private val dateTimeDisplayProvider: DateDisplayTextProvider
) : AsyncItemViewHolder(binding.root) {

    override fun bind(item: ArtifactItem) {
        // The adapter must route only artifact entities to this holder; any other ArtifactItem
        // fails fast with its class name.
        if (item !is IxveTorArtifactEntity) {
            throw IllegalStateException("Expected IxveTorArtifactEntity but got ${item::class.java.simpleName}")
        }

        // Default click opens the artifact; the retry branch uses its own action.
        val onClick = IxveTorClickAction(this, item, 1)

        // If an item carries both an upload state and artifact data, the upload state is shown and
        // the artifact is ignored.
        val uploadingState = item.uploadingState
        if (uploadingState != null) {
            // Clicks go to the retry listener.
            U5_2.c(binding, uploadingState.failed, IxveTorClickAction(this, item, 0))
        } else {
            val artifact = item.artifactViewData ?: throw IllegalStateException("Expected either uploadingState or artifact on artifact ${item.id}")

            // The flags are computed here: the activity flag holds only for ACTIVITY content, the
            // xray flag needs a non-null, non-empty list, and the last flag needs both
            // readByRecipient and the COACH role, so a recipient read on a non-coach artifact
            // gives false.
            U5_2.d(
                dateTimeDisplayProvider,
                binding,
                onClick,
                isEditable,
                artifact.attachmentTitle,
                artifact.senderName,
                artifact.isMine,
                artifact.createdAt,
                artifact.attachmentDurationSeconds,
                item.contentType == IxveTorViewData.ContentType.ACTIVITY,
                !artifact.xrays.isNullOrEmpty(),
                artifact.avatarUrl,
                artifact.read,
                artifact.readByRecipient && artifact.role == Participant.Role.COACH
            )
        }
    }
}
