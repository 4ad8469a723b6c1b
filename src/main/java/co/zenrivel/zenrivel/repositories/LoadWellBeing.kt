/*
 * Fetches Who5Insights from the insights API, always passing 5.
 */
package co.zenrivel.zenrivel.repositories

import j3.Who5Insights

internal suspend fun InsightsRepository.loadWellBeing(): Who5Insights {
    return insightsApi.getWho5Results(5)
}
