package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.repositories.persistence.models.ArtifactItem

/**
 * Forwards a failed inbox upload to the view model's failedUploadArtifactClicked.
 */
internal class IxveTorViewModelGetInboxItems2(private val receiver: IxveTorViewModel) : Function1<ArtifactItem, Unit> {
    override fun invoke(item: ArtifactItem) {
        this.receiver.failedUploadArtifactClicked(item)
    }
}
