/*
 * Details item that carries the URL of a coaching circle series.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details

data class CoachingCircleDetails(val seriesUrl: String): AbstractDetailsItem()
