package co.zenrivel.zenrivel.ixvetor

import androidx.recyclerview.widget.DiffUtil
import app.entity.ArtifactItem
import app.entity.ArtifactLoadingState
import app.entity.IxveTorArtifactEntity
import app.entity.TimelineArtifactEntity

internal class IxveTorItemCallback : DiffUtil.ItemCallback<ArtifactItem>() {
    /**
     * Contents are compared with equals, so a changed entity field rebinds the row.
     */
    override fun areContentsTheSame(oldItem: ArtifactItem, newItem: ArtifactItem) = oldItem == newItem

    /**
     * Any two loading states count as the same item. Entities match only with
     * the same type and id.
     */
    override fun areItemsTheSame(oldItem: ArtifactItem, newItem: ArtifactItem): Boolean {
        return (oldItem is ArtifactLoadingState && newItem is ArtifactLoadingState) ||
            (oldItem is IxveTorArtifactEntity && newItem is IxveTorArtifactEntity && oldItem.id == newItem.id) ||
            (oldItem is TimelineArtifactEntity && newItem is TimelineArtifactEntity && oldItem.id == newItem.id)
    }
}
