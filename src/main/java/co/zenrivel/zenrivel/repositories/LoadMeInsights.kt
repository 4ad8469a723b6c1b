/*
 * Fetches member insights and wraps the first entry in a ManageProfileHolder, or null if there is
 * none.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.utils.ManageProfileHolder

suspend fun InsightsRepository.loadMeInsights(): ManageProfileHolder {
    return ManageProfileHolder(insightsApi.getMemberInsights().memberInsights.firstOrNull())
}
