/*
 * Insights event carrying a report URL; it is an event, not a list item.
 */
package co.zenrivel.zenrivel.insights

data class WpmReport(val url: String) : InsightsEvent
