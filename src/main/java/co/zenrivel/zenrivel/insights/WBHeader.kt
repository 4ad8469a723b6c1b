/*
 * Well-being header item holding an optional who5Date and a flag that toggles the sub-header.
 */
package co.zenrivel.zenrivel.insights

import java.util.Date

data class WBHeader(
    val who5Date: Date?,
    val showSubHeader: Boolean
) : InsightsItem {
    override val type: InsightsItemType = InsightsItemType.WBHeader
    override val uniqueId: String
        get() = type.name
}
