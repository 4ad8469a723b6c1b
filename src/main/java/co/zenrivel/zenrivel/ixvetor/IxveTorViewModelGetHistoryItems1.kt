package co.zenrivel.zenrivel.ixvetor

import app.entity.ArtifactItem

/**
 * Forwards a tapped history item to the view model's onArtifactClicked.
 */
internal class IxveTorViewModelGetHistoryItems1(private val receiver: IxveTorViewModel) : Function1<ArtifactItem, Unit> {
    override fun invoke(item: ArtifactItem) {
        this.receiver.onArtifactClicked(item)
    }
}
