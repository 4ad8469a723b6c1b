/*
 * Insights event that carries wellbeing insights data to show.
 */
package co.zenrivel.zenrivel.insights

import j3.WellBeingInsightsData

data class WellBeingInsights(val insightsData: WellBeingInsightsData) : InsightsEvent
