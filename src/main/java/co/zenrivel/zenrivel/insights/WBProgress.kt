/*
 * Well-being progress item that wraps insights data; its id is the type name.
 */
package co.zenrivel.zenrivel.insights

import j3.WellBeingInsightsData

data class WBProgress(val wellBeingInsightsData: WellBeingInsightsData) : InsightsItem {
    override val type: InsightsItemType = InsightsItemType.WBProgress
    override val uniqueId: String
        get() = type.name
}
