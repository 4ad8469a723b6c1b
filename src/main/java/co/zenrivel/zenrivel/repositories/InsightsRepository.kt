/*
 * Exposes three SimpleResultManager instances on the application scope, each running one load
 * function: loadMeInsights, loadAssessmentResources or loadWellBeing. close() destroys all three
 * and builds none again, so the managers stay destroyed after it.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.InsightsApi
import co.zenrivel.zenrivel.shared.response.SimpleResultManager
import coroutines.AppCoroutines
import kotlinx.coroutines.CoroutineScope

class InsightsRepository : CloseableBase() {
    internal val insightsApi: InsightsApi = NetworkClientHolder.getClient().retrofit.create(InsightsApi::class.java)
    private val applicationScope: CoroutineScope = AppCoroutines.applicationScope()

    val meInsightsResultManager = SimpleResultManager(applicationScope) { loadMeInsights() }
    val assessmentResultManager = SimpleResultManager(applicationScope) { loadAssessmentResources() }
    val wellBeingResultManager = SimpleResultManager(applicationScope) { loadWellBeing() }

    override fun close() {
        meInsightsResultManager.destroy()
        assessmentResultManager.destroy()
        wellBeingResultManager.destroy()
    }
}
