/*
 * Binds a finished text or video artifact row, and every click on it is passed to
 * videoClickListener with the bound item. There is no upload-state branch here.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import com.google.android.gms.internal.mlkit_vision_face_bundled.U5_2
import itembinding.AsyncCoachingTextItemBinding
import app.entity.ArtifactItem
import app.entity.IxveTorArtifactEntity

internal class IxveTorVideoViewHolder(
    private val binding: AsyncCoachingTextItemBinding,
    private val isEditable: Boolean,
    private val videoClickListener: (ArtifactItem) -> Unit,
    private val dateTimeDisplayProvider: DateDisplayTextProvider
) : AsyncItemViewHolder(binding.root) {
    private fun onClick(item: ArtifactItem) = videoClickListener.invoke(item)

    override fun bind(item: ArtifactItem) {
        if (item !is IxveTorArtifactEntity) {
            throw IllegalStateException("Expected IxveTorArtifactEntity but got ${item::class.java.simpleName}")
        }

        // This holder expects artifact data on every item; a null artifactViewData throws
        // NullPointerException.
        val artifact = item.artifactViewData!!
        // As in the retry holder, the xray flag needs a non-empty list, and the last flag is true
        // only when the recipient has read the artifact and its role is COACH.
        U5_2.b(
            dateTimeDisplayProvider,
            binding,
            { onClick(item) },
            isEditable,
            artifact.bodyText,
            artifact.attachmentTitle,
            artifact.senderName,
            artifact.isMine,
            artifact.createdAt,
            !artifact.xrays.isNullOrEmpty(),
            artifact.read,
            artifact.readByRecipient && artifact.role == Participant.Role.COACH
        )
    }
}
