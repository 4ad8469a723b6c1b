/*
 * Adapter click callback that forwards the clicked ArtifactItem to the view model's
 * onArtifactViewed.
 */
package co.zenrivel.zenrivel.ac.history

import app.entity.ArtifactItem

internal class FailedUploadClickHandler(private val receiver: IxveTorHistoryViewModel) :
    (ArtifactItem) -> Unit {
    override fun invoke(p1: ArtifactItem) { receiver.onArtifactViewed(p1) }
}
