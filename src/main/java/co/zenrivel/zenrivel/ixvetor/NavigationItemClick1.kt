package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.ixvetor.model.DisplayContentType
import co.zenrivel.zenrivel.ixvetor.model.ExploreNavigationItem

/**
 * One of four identical forwarders that pass the item to updateUiState.
 */
class NavigationItemClick1(
    private val receiver: IxveTorViewModelV2,
) : (DisplayContentType) -> Unit {
    override fun invoke(option: DisplayContentType) {
        with(IxveTorViewModelV2) { receiver.updateUiState(ExploreNavigationItem(option, this@NavigationItemClick1)) }
    }
}
