package app.explore

import app.entity.ExploreResourceEntity
import app.entity.OrderedResourceWithResource
import app.serialization.LambdaDispatcher
import co.zenrivel.zenrivel.explore.foryou.ExploreApi
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.utils.data.PageableDataRepository
import co.zenrivel.zenrivel.utils.data.PageableResponse
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The member's saved resources: [pager] loads them page by page from the explore API, and
 * [updateBookmark] saves or unsaves one; callers run it on [scheduler].
 */
class ExploreRepository {
    private val api: ExploreApi = NetworkClientHolder.getClient().retrofit.create(ExploreApi::class.java)
    val scheduler: Scheduler = Schedulers.io()

    val pager = PageableDataRepository<ExploreResourceEntity>({ page ->
        api.getSavedExploreResources("saved_resources", page).map { response ->
            // The dispatcher's kind 28 builds the saved-resource rows; only their resources are listed.
            @Suppress("UNCHECKED_CAST")
            val rows = LambdaDispatcher(0, 28)(response.resources, 0) as List<OrderedResourceWithResource>
            PageableResponse(rows.map { it.resource }, response.meta)
        }
    }, scheduler)

    /** Blocks until the API has saved ([saved] true) or unsaved the resource. */
    fun updateBookmark(resource: ExploreResourceEntity, saved: Boolean) {
        if (saved) {
            api.saveExploreResource(resource.resourceId).blockingGet()
        } else {
            api.unsaveExploreResource(resource.savedResourceId!!).blockingAwait()
        }
    }
}
