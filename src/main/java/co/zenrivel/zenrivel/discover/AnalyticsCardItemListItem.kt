/*
 * Holds one card's list position, id and type for analytics payloads.
 */
package co.zenrivel.zenrivel.discover

data class AnalyticsCardItemListItem(
    val index: Int,
    val id: Int,
    val type: String
)
