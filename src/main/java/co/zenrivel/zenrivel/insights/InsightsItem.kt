/*
 * Insights list entries expose a type and a string unique id.
 */
package co.zenrivel.zenrivel.insights

interface InsightsItem {
    val type: InsightsItemType
    val uniqueId: String
}
