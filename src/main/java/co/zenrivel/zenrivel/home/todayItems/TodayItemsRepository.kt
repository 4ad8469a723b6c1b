/*
 * Loads today items from the server through a Retrofit API and keeps only those whose
 * call-to-action deep link resolves to a navigation path. Items that fail are dropped and each one
 * is logged as a warning. State changes for an item go through the same API, and the server's
 * returned state is handed back to the caller.
 */
package co.zenrivel.zenrivel.home.todayItems

import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.models.TodayItemState
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.TodayItemsApi
import co.zenrivel.zenrivel.network.data.requests.TodayItemStateRequest
import co.zenrivel.zenrivel.repositories.CloseableBase
import co.zenrivel.zenrivel.utils.ErrorLogger

class TodayItemsRepository : CloseableBase() {

    companion object {
        /**
         * True when the item id starts with prefix and the item has no call-to-action href.
         */
        private fun TodayItem.matchesPrefixWithoutLink(prefix: String) = id.startsWith(prefix)
                && links.callToActionDeeplink?.href == null
    }

    private val todayItemsApi: TodayItemsApi =
            NetworkClientHolder.getClient().retrofit.create(TodayItemsApi::class.java)

    private val deepLinkHandler = NavigationPathResolver()

    private val eventLogger = ErrorLogger()

    internal suspend fun getTodayItems(): List<TodayItem> {
        val todayItems = todayItemsApi.getTodayItems().todayItems

        // filter out any non-supported deep links
        val (supported, unsupported) = todayItems.partition {
            // A missing href gives a null link, so the item falls into the unsupported group.
            val parsedLink = it.links.callToActionDeeplink?.href?.let(::DeepLinkUri)
            val deepLinkPath = parsedLink?.let(deepLinkHandler::resolve)

            // partition keeps the list order in both groups, so supported items stay in server
            // order.
            deepLinkPath != null
        }

        unsupported.takeIf { it.isNotEmpty() }?.forEach {
            // The third argument is true when the href starts with one of UNKNOWN_ROUTES, or when
            // the item id has one of the three prefixes and no link at all.
            eventLogger.warn("TodayItemUnsupported", "Item ${it.id} has unsupported deep link ${it.links.callToActionDeeplink?.href}",
                    UNKNOWN_ROUTES.any { knownPath ->
                        it.links.callToActionDeeplink?.href?.startsWith(knownPath) ?: false
                    } ||
                            it.matchesPrefixWithoutLink("lighthouse-") ||
                            it.matchesPrefixWithoutLink("session-prep-") ||
                            it.matchesPrefixWithoutLink("first-session-journey-")
            )
        }

        return supported
    }

    /**
     * Wraps the state in a request and returns the state from the server's response.
     */
    internal suspend fun updateTodayItemState(state: TodayItemState): TodayItemState {
        val request = TodayItemStateRequest(state)

        return todayItemsApi.updateTodayItemState(request).todayItemState
    }
}

/**
 * Path prefixes matched against unsupported hrefs when their warnings are logged.
 */
private val UNKNOWN_ROUTES = listOf(
        "/program_journey_resource_view",
        "/care_interest_topics_view",
        "/care_program_journeys_view",
        "/program_journey_view",
        "/care_wellbeing_assessment"
)
