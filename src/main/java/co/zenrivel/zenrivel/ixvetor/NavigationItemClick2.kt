package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.ixvetor.model.ExploreNavigationItem

/**
 * Same as the other NavigationItemClick classes: forwards to navigationClicked.
 */
class NavigationItemClick2(
    private val receiver: IxveTorViewModelV2,
) : (ExploreNavigationItem) -> Unit {
    override fun invoke(item: ExploreNavigationItem) {
        with(IxveTorViewModelV2) { receiver.updateUiState(item) }
    }
}
