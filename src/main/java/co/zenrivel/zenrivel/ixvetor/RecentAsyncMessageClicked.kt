/*
 * Adapts the view model into a one-argument function value, so clicks arrive with the tapped
 * ArtifactItem.
 */
package co.zenrivel.zenrivel.ixvetor

import app.entity.ArtifactItem

/**
 * Behaves exactly like InboxAsyncMessageClicked: both call onArtifactClicked.
 */
class RecentAsyncMessageClicked(
    private val receiver: IxveTorViewModelV2,
) : (@ParameterName(name = "artifact") ArtifactItem) -> Unit {
    override fun invoke(artifact: ArtifactItem) {
        receiver.onArtifactClicked(artifact)
    }
}
