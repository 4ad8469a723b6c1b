/*
 * Fetches growth focus areas, the growth map and growth recommendations from GrowthApi, and keeps
 * focus areas and selections in the Room GrowthFocusAreaDao. Two RoomResultManager instances each
 * pair a network fetch with a GrowthFocusAreaQuery read and FocusAreaCallback writes: one covers
 * all focus areas, the other the user's selections. Recommendations are kept only when their deep
 * link resolves, then bucketed by focus area and selection state and sorted. Saving posts the
 * selected ids and stores the selections the response returns. close() swaps the all-areas manager
 * for a new one and leaves the selection manager as it is.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.GrowthFocusArea
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.GrowthApi
import co.zenrivel.zenrivel.network.data.requests.PostGrowthFocusAreaSelectionRequest
import co.zenrivel.zenrivel.repositories.persistence.GrowthFocusAreaDao
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.settings.focusareas.FocusAreaItem
import co.zenrivel.zenrivel.shared.response.RoomResultManager
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.LogWrapper
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.utils.ServiceLocator2
import coroutines.AppCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import app.serializers.GrowthRecommendationWithNavigation
import sorting.ComparatorAdapter
import upload.Converters
import java.text.Collator

class GrowthRepository : CloseableBase() {
    /**
     * Built from the shared Retrofit client, so it uses that client's base URL and interceptors.
     */
    private val growthApi: GrowthApi = NetworkClientHolder.getClient().retrofit.create(GrowthApi::class.java)
    private val session: UserRepository = ServiceLocator2.getService().userRepository
    private val navigator = NavigationPathResolver()
    private val converter = Converters(6)
    val growthFocusAreaDao: GrowthFocusAreaDao = RoomDbMigrator.appDatabase.growthFocusAreaDao()
    private val errorReporter = ErrorLogger()
    /**
     * Given as dbTransactionRunner to both RoomResultManager instances.
     */
    private val mapper: Function1<Any?, Any?> = PersistenceActionInvoker(1)
    private val applicationScope: CoroutineScope = AppCoroutines.applicationScope()
    /**
     * Resolved from Koin when the repository is built and given as the logger to both managers.
     */
    private val connectivity: LogWrapper = GlobalContext.get().get()

    suspend fun getGrowthFocusAreas(): List<GrowthFocusArea> {
        val growthFocusAreas = growthApi.getGrowthFocusAreas().growthFocusAreas
        val collator = Collator.getInstance()
        // At PRIMARY strength only base-letter differences count, so names that differ only by
        // case or accents compare as equal.
        collator.strength = Collator.PRIMARY
        return growthFocusAreas.sortedWith(ComparatorAdapter(GrowthFocusAreaNameComparator(collator, 1), 6))
    }

    suspend fun getGrowthMap(): ManageProfileHolder {
        // The growth map URL comes from the current user's links, so there is no request without a
        // user link.
        val user = session.getCurrentUserBlocking()

        val growthMapLink = user.links.growthMapUrl

        val href = growthMapLink?.href

        if (href == null) {
            // With no link, the result is a holder with null data and the API is never called.
            return ManageProfileHolder(null)
        }

        val data = growthApi.getGrowthMap(href)
        return ManageProfileHolder(data.growthMap)
    }

    suspend fun getGrowthRecommendations(): List<GrowthFocusAreaRecommendations> {
        val recommendationData = growthApi.getGrowthRecommendations()

        //recommendations whose deep link can't be resolved are removed from the list and logged.
        val (withDestinations, withoutDestinations) =
            recommendationData.growthRecommendations.filterNotNull().partition {
                // Kept only when resolveUri returns non-null for the call-to-action href; every
                // item that fails is logged below as a warning, with its id and href.
                navigator.resolveUri(it.links.callToActionDeeplink.href) != null
            }

        for (unparsedLink in withoutDestinations) {
            errorReporter.warn("GrowthRecommendationUnsupportedDeepLink",
                               "Item ${unparsedLink.id} has unsupported deep link ${unparsedLink.links
                                       .callToActionDeeplink.href}", false)
        }

        val recommendations =
            withDestinations.map {
                // Resolution runs again here, and the filter below drops any item that gets a null
                // path this time.
                GrowthRecommendationWithNavigation(it, navigator
                        .resolveUri(it.links.callToActionDeeplink.href))
            }.filter { it.navigationPath != null }

        // Because the key is a data class, recommendations share a bucket only when both the focus
        // area and the selection state are equal; one area with selected and unselected
        // recommendations makes two buckets. groupBy keeps buckets in order of first appearance.
        val grouped = recommendations.groupBy {
            //the recommendations are organized into focus area buckets, split by whether the focus area
            //is selected. The ordering in each bucket is preserved
            GrowthFocusAreaBucketKey(it.recommendation.growthFocusArea, it.recommendation
            .growthFocusAreaSelection != null)
        }

        // sortedWith is stable, so buckets the comparator ranks equal keep their first-appearance
        // order.
        val sorted = grouped.entries.sortedWith(GrowthFocusAreaBucketComparator(1))

        return sorted.map {
            GrowthFocusAreaRecommendations(it.key.growthFocusArea, it.value, it.key
            .isSelectedFocusArea)
        }
    }

    /**
     * Declared after the fields above because its initializer reads applicationScope, mapper and
     * connectivity, which are null until their own initializers have run.
     */
    private var focusAreaManager = createGrowthFocusAreaEntities()

    /**
     * Fetches the raw unsorted area list, reads with query kind 1, and writes with callback kinds
     * 1 and 2, which replace selections and delete stored focus areas.
     */
    val selectedFocusAreas =
        RoomResultManager({ growthApi.getGrowthFocusAreas().growthFocusAreas }, GrowthFocusAreaQuery(this, 1),
                          FocusAreaCallback(this, 1), FocusAreaCallback(this, 2),
                          "GrowthFocusAreaSelection", applicationScope, mapper, connectivity).getData()

    /**
     * Runs the delete first and then adds the list; with an empty list, only the delete has an
     * effect.
     */
    fun replaceSelections(list: List<GrowthFocusArea>) {
        growthFocusAreaDao.deleteGrowthFocusAreas()
        growthFocusAreaDao.addGrowthFocusAreaSelections(list)
    }

    /**
     * Builds a new manager on every call: the fetch is the collator-sorted getGrowthFocusAreas,
     * with query kind 0 and callback kind 0 adding entities.
     */
    fun createGrowthFocusAreaEntities() =
        RoomResultManager({ getGrowthFocusAreas() }, GrowthFocusAreaQuery(this, 0), FocusAreaCallback(this, 0),
                          name = "GrowthFocusAreas", applicationScope = applicationScope, dbTransactionRunner = mapper,
                          logger = connectivity)

    /**
     * Posts the selected items as the user's growth map, then stores the selections it returns.
     */
    suspend fun saveFocusAreas(items: List<FocusAreaItem>) {
        // Only selected items are posted; if none are selected, an empty id list is sent with the
        // user id.
        val ids = items.filter { it.isSelected }.map { it.id }
        val response = growthApi.updateGrowthFocusAreaSelections(
            PostGrowthFocusAreaSelectionRequest(ids, session.getCurrentUserBlocking().id)
        )
        // Stores the selections from the response, not the posted ids, so the server's answer
        // decides what is kept.
        updateGrowthFocusAreaSelections(response.growthMap.growthFocusAreaSelections.map { it.growthFocusArea })
    }

    suspend fun updateGrowthFocusAreaSelections(areas: List<GrowthFocusArea>) {
        // Switches to the application scope's context for the DAO calls and suspends the caller
        // until they finish.
        withContext(applicationScope.coroutineContext) { replaceSelections(areas) }
    }

    override fun close() {
        // Destroying and then rebuilding leaves the repository usable after close.
        focusAreaManager.destroy()
        focusAreaManager = createGrowthFocusAreaEntities()
    }

}
