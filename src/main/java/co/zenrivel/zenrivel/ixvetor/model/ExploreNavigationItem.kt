package co.zenrivel.zenrivel.ixvetor.model

data class ExploreNavigationItem(
    val data: ConnectionOptions,
    val onClick: ((option: ConnectionOptions) -> Unit)
) : IxveTorItem {

    override val type = IxveTorItemType.EXPLORE_NAVIGATION_ITEM
    /**
     * Every instance shares the same id, the type name.
     */
    override val uniqueId: String
        get() = type.name
}
