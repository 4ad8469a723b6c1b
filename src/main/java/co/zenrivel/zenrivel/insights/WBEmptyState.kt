/*
 * Insights list item for the well-being empty state, with an optional coach name.
 */
package co.zenrivel.zenrivel.insights

data class WBEmptyState(val coachName: String?) : InsightsItem {
    override val type: InsightsItemType = InsightsItemType.WBEmptyState
    override val uniqueId: String
        get() = type.name
}
