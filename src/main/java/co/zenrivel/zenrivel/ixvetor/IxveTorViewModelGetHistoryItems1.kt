package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.repositories.persistence.models.ArtifactItem

/**
 * Forwards a tapped history item to the view model's asyncMessageClicked.
 */
internal class IxveTorViewModelGetHistoryItems1(private val receiver: IxveTorViewModel) : Function1<ArtifactItem, Unit> {
    override fun invoke(item: ArtifactItem) {
        this.receiver.asyncMessageClicked(item)
    }
}
