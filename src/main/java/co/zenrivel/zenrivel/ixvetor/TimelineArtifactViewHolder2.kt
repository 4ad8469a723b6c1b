/*
 * Binds a TimelineArtifactEntity into one of two row layouts, a card or a text item, by passing
 * the artifact's fields, the highlight flag and a click callback to U5_2.a or U5_2.b. The private
 * constructor sets the binding and its tag together, and the two public constructors are the only
 * way to reach it. Each bind re-reads the item, so a recycled holder can take any timeline entity
 * of the right kind. Every other item kind makes bind throw.
 */
package co.zenrivel.zenrivel.ixvetor

import app.ui.binding.CardItemBinding
import itembinding.AsyncCoachingTextItemBinding
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import app.entity.ArtifactItem
import app.entity.TimelineArtifactEntity
import binding.LayoutBinding

import com.google.android.gms.internal.mlkit_vision_face_bundled.U5_2

/**
 * The public constructors fix the type tag: 0 for CardItemBinding and 1 for
 * AsyncCoachingTextItemBinding. bind casts the binding by that tag, so the tag and binding class
 * must always agree.
 */
class TimelineArtifactViewHolder2 private constructor(
    type: Int,
    binding: LayoutBinding,
    val isHighlighted: Boolean,
    val timelineArtifactClickListener: (ArtifactItem) -> Unit,
    val dateTimeDisplayProvider: DateDisplayTextProvider,
) : AsyncItemViewHolder(binding.root) {

    /**
     * Kept as the common LayoutBinding type; bind narrows it with the cast that matches type.
     */
    val binding: LayoutBinding
    val type: Int

    init {
        this.binding = binding
        this.type = type
    }

    constructor(
        binding: CardItemBinding,
        isHighlighted: Boolean,
        timelineArtifactClickListener: (ArtifactItem) -> Unit,
        dateTimeDisplayProvider: DateDisplayTextProvider,
    ) : this(0, binding, isHighlighted, timelineArtifactClickListener, dateTimeDisplayProvider)

    constructor(
        binding: AsyncCoachingTextItemBinding,
        isHighlighted: Boolean,
        timelineArtifactClickListener: (ArtifactItem) -> Unit,
        dateTimeDisplayProvider: DateDisplayTextProvider,
    ) : this(1, binding, isHighlighted, timelineArtifactClickListener, dateTimeDisplayProvider)

    /**
     * Both branches need a TimelineArtifactEntity whose timelineArtifact is not null; otherwise
     * bind throws, either IllegalStateException for a wrong kind or a null-pointer error for a
     * missing artifact.
     */
    override fun bind(artifact: ArtifactItem) {
        // Any type other than 0 takes the AsyncCoachingTextItemBinding branch.
        when (this.type) {
            0 -> {
                if (artifact is TimelineArtifactEntity) {
                    val timelineArtifact = artifact.timelineArtifact!!
                    // The card call gets duration and imageUrl, which the text call does not. Its
                    // click lambda captures this artifact, so the listener receives the item bound
                    // here.
                    U5_2.a(
                        dateTimeDisplayProvider,
                        this.binding as CardItemBinding,
                        { timelineArtifactClickListener(artifact) },
                        this.isHighlighted,
                        timelineArtifact.title,
                        timelineArtifact.actor,
                        artifact.isMine,
                        timelineArtifact.createdAt,
                        timelineArtifact.duration,
                        timelineArtifact.hasXrays,
                        timelineArtifact.imageUrl,
                        timelineArtifact.viewed,
                        false
                    )
                } else {
                    throw IllegalStateException("Expected TimelineArtifactEntity but got ${artifact::class.java.simpleName}")
                }
                return
            }
            else -> {
                if (artifact is TimelineArtifactEntity) {
                    val timelineArtifact = artifact.timelineArtifact!!
                    // The text call gets thumbnailText in place of duration and imageUrl; its
                    // other fields and the click lambda match the card call.
                    U5_2.b(
                        dateTimeDisplayProvider,
                        this.binding as AsyncCoachingTextItemBinding,
                        { timelineArtifactClickListener(artifact) },
                        this.isHighlighted,
                        timelineArtifact.thumbnailText,
                        timelineArtifact.title,
                        timelineArtifact.actor,
                        artifact.isMine,
                        timelineArtifact.createdAt,
                        timelineArtifact.hasXrays,
                        timelineArtifact.viewed,
                        false
                    )
                } else {
                    throw IllegalStateException("Expected TimelineArtifactEntity but got ${artifact::class.java.simpleName}")
                }
                return
            }
        }
    }
}
