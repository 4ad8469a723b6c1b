/*
 * Wraps WellBeingInsightsData as an insights item of type WBCompleted, and uniqueId is that type's
 * name, so every instance shares one id.
 */
package co.zenrivel.zenrivel.insights

import j3.WellBeingInsightsData

data class LoginSuccess constructor(
    val wellBeingInsightsData: WellBeingInsightsData
) : InsightsItem {
    override val type: InsightsItemType = InsightsItemType.WBCompleted
    override val uniqueId get() = type.name

    override fun toString() = "WHO5Completed(wellBeingInsightsData=$wellBeingInsightsData)"
}
