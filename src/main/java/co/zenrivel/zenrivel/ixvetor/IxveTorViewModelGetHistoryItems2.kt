package co.zenrivel.zenrivel.ixvetor

import app.entity.ArtifactItem

/**
 * Forwards a failed history upload to the view model's onRetryUploadFailure.
 */
internal class IxveTorViewModelGetHistoryItems2(private val receiver: IxveTorViewModel) : Function1<ArtifactItem, Unit> {
    override fun invoke(item: ArtifactItem) {
        this.receiver.onRetryUploadFailure(item)
    }
}
