package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.ixvetor.model.ExploreNavigationItem

/**
 * One of four identical forwarders that pass the item to updateUiState.
 */
class NavigationItemClick1(
    private val receiver: IxveTorViewModelV2,
) : (ExploreNavigationItem) -> Unit {
    override fun invoke(item: ExploreNavigationItem) {
        with(IxveTorViewModelV2) { receiver.updateUiState(item) }
    }
}
