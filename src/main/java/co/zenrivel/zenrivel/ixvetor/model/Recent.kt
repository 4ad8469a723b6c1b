/*
 * Like Inbox and History, it carries artifacts with open and retry-upload callbacks, plus a
 * no-argument history click callback; its id is the RECENT type name.
 */
package co.zenrivel.zenrivel.ixvetor.model

import app.entity.ArtifactItem
import co.zenrivel.zenrivel.ixvetor.model.IxveTorItem.IxveTorItemType

data class Recent(
    val artifacts: List<ArtifactItem>,
    val artifactClickListener: (artifactMessage: ArtifactItem) -> Unit,
    val retryFailedUploadClickListener: (artifactMessage: ArtifactItem) -> Unit,
    val historyClickListener: () -> Unit
) : IxveTorItem {
    override fun getType(): IxveTorItemType = IxveTorItemType.RECENT
    override fun getUniqueId(): String = getType().name
}
