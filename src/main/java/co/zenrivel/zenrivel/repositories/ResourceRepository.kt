/*
 * Serves resource data from the remote API, directly for searches and lists, and through one
 * cached RoomResultManager per url for single resources. ResourceFlowSource builds each manager
 * from this repository's API, DAO, mapper and scope. Filter options come from the growth focus
 * areas, sorted by name and created disabled; getFilterOptions enables only a topic search's own
 * area. close destroys every cached manager.
 */
package co.zenrivel.zenrivel.repositories

import android.net.Uri
import app.dispatch2.MultiTypeHandler
import co.zenrivel.zenrivel.discover.search.FilterOptions
import co.zenrivel.zenrivel.discover.search.GrowthFocusAreaFilter
import co.zenrivel.zenrivel.discover.search.SearchResultArgs
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.ResourceApi
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.shared.response.RoomResultManager
import co.zenrivel.zenrivel.utils.ServiceLocator
import concurrency.AppCoroutines
import sorting.ComparatorAdapter
import java.text.Collator

class ResourceRepository : CloseableBase() {

    /**
     * Public, like resourceDao, mapper and applicationScope, because ResourceFlowSource reads them
     * when it builds a manager.
     */
    val resourceApi = NetworkClientHolder.getClient().retrofit.create(ResourceApi::class.java)
    private val growthRepository =
            ServiceLocator.instance.growthRepository
    val resourceDao = RoomDbMigrator.appDatabase.resourceDao()
    val mapper = PersistenceActionInvoker(1)
    val applicationScope = AppCoroutines.applicationScope()
    private val cache = MultiTypeHandler(20)

    suspend fun createResourceFilterOptions(): FilterOptions {
        return FilterOptions(growthRepository.getGrowthFocusAreas()
                .sortedWith(ComparatorAdapter(GrowthFocusAreaNameComparator(Collator.getInstance().apply {
                    // Primary strength ignores case and accents when sorting names, so "Emotion"
                    // and "émotion" compare as equal.
                    strength = Collator.PRIMARY
                }, 1), 6)).mapTo(ArrayList()) { GrowthFocusAreaFilter(it.id, it.name, false) })
    }

    /**
     * The filter options of a search: a topic search starts with its own focus area selected.
     */
    suspend fun getFilterOptions(args: SearchResultArgs): FilterOptions {
        // Null for any other kind of search, so no filter matches and all come back disabled; for
        // a topic with id 7, only the filter with id 7 is enabled.
        val topicId = (args as? SearchResultArgs.TopicSearchArgs)?.topic?.id
        return FilterOptions(createResourceFilterOptions().growthFocusAreaFilters
                .mapTo(ArrayList()) { it.withEnabled(it.id == topicId) })
    }

    /**
     * Resources matching the query, limited to the focus areas enabled in the filter options.
     */
    suspend fun searchResources(query: String, filterOptions: FilterOptions): List<ResourceDto> {
        val url = Uri.Builder().path("resources").appendQueryParameter("query", query)
        // Repeats the array-style parameter once per enabled area, so areas 3 and 5 give two
        // values; with none enabled, only the query is sent.
        filterOptions.growthFocusAreaFilters.filter { it.enabled }
                .forEach { url.appendQueryParameter("growth_focus_area_ids[]", it.id.toString()) }
        return resourceApi.getResources(url.build().toString()).resources
    }

    suspend fun getResources(growthFocusAreaId: String?) =
            resourceApi.getResources(growthFocusAreaId).resources

    suspend fun getSubDimensionResource(id: Int, sortBy: String?) =
            resourceApi.getSubdimensionResource(id, sortBy).resources

    suspend fun getTrendingResources() = resourceApi.getTrendingResources().resources

    /** The resource behind [url]; one loader per url is kept in the cache until close. */
    @Suppress("UNCHECKED_CAST")
    fun getResource(url: String): RoomResultManager<ResourceDto> =
        cache.getOrCreate(url) { ResourceFlowSource(url, this).invoke() } as RoomResultManager<ResourceDto>

    override fun close() {
        cache.destroyAll()
    }
}
