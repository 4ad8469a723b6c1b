/*
 * Insights list item that wraps a list of resources; its unique id is simply its item type's name.
 */
package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.models.ResourceDto

data class AssessmentResources(
    val resources: List<ResourceDto>
) : InsightsItem {
    override val type: InsightsItemType =
        InsightsItemType.AssessmentResources
    override val uniqueId: String
        get() = type.name
}
