/*
 * Wraps one DisplayContentType with a click callback that receives it and a count defaulting to
 * zero; every instance shares one id.
 */
package co.zenrivel.zenrivel.ixvetor.model

import co.zenrivel.zenrivel.ixvetor.model.IxveTorItem.IxveTorItemType

data class ExploreNavigationItem(
    val data: DisplayContentType,
    val onClick: ((option: DisplayContentType) -> Unit),
    val count: Int = 0
) : IxveTorItem {

    override fun getType(): IxveTorItemType = IxveTorItemType.EXPLORE_NAVIGATION_ITEM
    override fun getUniqueId(): String = getType().name
}
