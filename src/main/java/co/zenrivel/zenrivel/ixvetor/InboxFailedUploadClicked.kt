/*
 * Adapts the view model into a one-argument function value that takes the tapped ArtifactItem and
 * passes it on.
 */
package co.zenrivel.zenrivel.ixvetor

import app.entity.ArtifactItem

/**
 * Behaves exactly like RecentFailedUploadClicked: both call onArtifactSelected.
 */
class InboxFailedUploadClicked(
    private val receiver: IxveTorViewModelV2,
) : (@ParameterName(name = "artifact") ArtifactItem) -> Unit {
    override fun invoke(artifact: ArtifactItem) {
        receiver.onArtifactSelected(artifact)
    }
}
