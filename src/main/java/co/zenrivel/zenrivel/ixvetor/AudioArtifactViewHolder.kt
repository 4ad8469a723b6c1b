/*
 * Binds audio artifact cards. bind narrows the item to IxveTorArtifactEntity and reads its
 * artifactViewData. It then hands the binding, the date provider, a click lambda, the expanded
 * flag and the extracted fields to U5_2.a.
 */
package co.zenrivel.zenrivel.ixvetor

import app.ui.binding.CardItemBinding
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import com.google.android.gms.internal.mlkit_vision_face_bundled.U5_2
import app.entity.ArtifactItem
import app.entity.IxveTorArtifactEntity

internal class AudioArtifactViewHolder(
    private val binding: CardItemBinding,
    private val expanded: Boolean,
    private val ixveTorVideoClickListener: (item: ArtifactItem) -> Unit,
    private val dateTimeDisplayProvider: DateDisplayTextProvider
) : AsyncItemViewHolder(binding.getRoot()) {

    override fun bind(item: ArtifactItem) {
        // Any item other than IxveTorArtifactEntity fails with IllegalStateException naming
        // its class.
        val resource = item as? IxveTorArtifactEntity ?: error("Expected IxveTorArtifactEntity but got ${item::class.java.simpleName}")
        // artifactViewData must be non-null; a null value throws NullPointerException before
        // U5_2.a is called.
        val view = resource.artifactViewData!!
        // The click lambda captures the narrowed entity, so the listener receives the bound item.
        // The xrays flag is false for a null or empty list. The last flag is true only when
        // readByRecipient is set and the role is COACH.
        U5_2.a(
            dateTimeDisplayProvider,
            binding,
            { ixveTorVideoClickListener(resource) },
            expanded,
            view.attachmentTitle,
            view.senderName,
            view.isMine,
            view.createdAt,
            view.attachmentDurationSeconds,
            !view.xrays.isNullOrEmpty(),
            view.avatarUrl,
            view.read,
            view.readByRecipient && view.role == Participant.Role.COACH
        )
    }
}
