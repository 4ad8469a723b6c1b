/*
 * Details item that carries the URL of a workshop series.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details

data class WorkshopDetails(val seriesUrl: String): AbstractDetailsItem()
