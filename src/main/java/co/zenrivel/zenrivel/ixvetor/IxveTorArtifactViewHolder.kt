/*
 * Binds one timeline row for either of two artifact kinds. It copies the headline, sender,
 * relative time and unread dot from the item into the shared binding, and wires a throttled click
 * that hands the same item back to the listener. Any other item kind makes bind throw.
 */
package co.zenrivel.zenrivel.ixvetor

import android.view.View

import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider

import com.google.android.gms.internal.mlkit_vision_face_bundled.U5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2

import app.entity.ArtifactItem
import app.entity.IxveTorArtifactEntity
import app.entity.TimelineArtifactEntity
import extensions.setThrottledClickListener
import timeline.AsyncCoachingTimelineItemBinding

class IxveTorArtifactViewHolder(
    val binding: AsyncCoachingTimelineItemBinding,
    val clickListener: (ArtifactItem) -> Unit,
    val dateTimeDisplayProvider: DateDisplayTextProvider,
) : AsyncItemViewHolder(binding.root) {

    override fun bind(artifact: ArtifactItem) {
        when (artifact) {
            is IxveTorArtifactEntity -> {
                // Throws if the entity carries no artifactViewData.
                artifact.artifactViewData!!.run {
                    binding.headline.text = attachmentTitle
                    U5_2.f(binding.title, senderName, isMine)
                    h6_2.f(binding.footer, dateTimeDisplayProvider.formatTimeAgoPlural(createdAt))
                    binding.root.setThrottledClickListener(false) { clickListener(artifact) }
                    // The unread dot shows only while read is false.
                    binding.timelineDotAlternate.visibility = if (read) View.GONE else View.VISIBLE
                }
            }

            is TimelineArtifactEntity -> {
                // The title and sender may be null here, because timelineArtifact is optional.
                val timelineArtifact = artifact.timelineArtifact
                binding.headline.text = timelineArtifact?.title
                U5_2.f(binding.title, timelineArtifact?.actor, artifact.isMine)
                // With no artifact or no createdAt, this bind does not set the footer.
                timelineArtifact?.createdAt?.let {
                    h6_2.f(binding.footer, dateTimeDisplayProvider.formatTimeAgoPlural(it))
                }
                binding.root.setThrottledClickListener(false) { clickListener(artifact) }
                // The dot shows only for an artifact that exists and has not been viewed; a
                // missing artifact hides it.
                binding.timelineDotAlternate.visibility =
                    if (timelineArtifact != null && !timelineArtifact.viewed) View.VISIBLE else View.GONE
            }

            else -> {
                // No other types of ArtifactItem expected
                error("Expected IxveTorArtifactEntity or TimelineArtifactEntity but got ${artifact.javaClass.simpleName}")
            }
        }
    }
}
