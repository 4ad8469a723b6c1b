/*
 * Adapter click callback that forwards the clicked ArtifactItem to the view model's
 * onArtifactClicked.
 */
package co.zenrivel.zenrivel.ac.history

import app.entity.ArtifactItem

internal class AsyncMessageClickHandler(private val receiver: IxveTorHistoryViewModel) :
    (ArtifactItem) -> Unit {
    override fun invoke(p1: ArtifactItem) { receiver.onArtifactClicked(p1) }
}
