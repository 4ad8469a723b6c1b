/*
 * Wraps a chosen DisplayContentType, together with this handler, in an ExploreNavigationItem and
 * passes it to the view model's updateUiState.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.ixvetor.model.DisplayContentType
import co.zenrivel.zenrivel.ixvetor.model.ExploreNavigationItem

class NavigationItemClick2(
    private val receiver: IxveTorViewModelV2,
) : (DisplayContentType) -> Unit {
    override fun invoke(option: DisplayContentType) {
        with(IxveTorViewModelV2) { receiver.updateUiState(ExploreNavigationItem(option, this@NavigationItemClick2)) }
    }
}
