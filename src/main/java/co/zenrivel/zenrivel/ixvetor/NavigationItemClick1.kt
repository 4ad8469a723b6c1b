package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.ixvetor.model.IxveTorItem.ExploreNavigationItem

/**
 * One of four identical forwarders that pass the item to navigationClicked.
 */
class NavigationItemClick1(
    private val receiver: IxveTorViewModelV2,
) : (ExploreNavigationItem) -> Unit {
    override fun invoke(item: ExploreNavigationItem) {
        receiver.navigationClicked(item)
    }
}
