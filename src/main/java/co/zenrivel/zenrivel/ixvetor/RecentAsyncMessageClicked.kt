package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.repositories.persistence.models.ArtifactItem

/**
 * Behaves exactly like InboxAsyncMessageClicked: both call asyncMessageClicked.
 */
class RecentAsyncMessageClicked(
    private val receiver: IxveTorViewModelV2,
) : (@ParameterName(name = "artifact") ArtifactItem) -> Unit {
    override fun invoke(artifact: ArtifactItem) {
        receiver.asyncMessageClicked(artifact)
    }
}
