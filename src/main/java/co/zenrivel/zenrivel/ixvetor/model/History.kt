/*
 * Bundles a list of artifacts with callbacks for opening one and retrying a failed upload; every
 * instance returns the same id, the HISTORY type name.
 */
package co.zenrivel.zenrivel.ixvetor.model

import app.entity.ArtifactItem
import co.zenrivel.zenrivel.ixvetor.model.IxveTorItem.IxveTorItemType

data class History(
    val artifacts: List<ArtifactItem>,
    val artifactClickListener: (artifactMessage: ArtifactItem) -> Unit,
    val retryFailedUploadClickListener: (artifactMessage: ArtifactItem) -> Unit
) : IxveTorItem {
    override fun getType(): IxveTorItemType = IxveTorItemType.HISTORY
    override fun getUniqueId(): String = getType().name
}
