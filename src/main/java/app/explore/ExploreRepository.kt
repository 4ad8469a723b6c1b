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
import java.util.Date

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

    /**
     * Blocks until the API has saved ([saved] true) or unsaved the resource; the listed item shows
     * it updating meanwhile, then its new saved id (with the time it was saved) or none.
     */
    fun updateBookmark(resource: ExploreResourceEntity, saved: Boolean) {
        show(resource.copy(updating = true))
        if (saved) {
            val savedResource = api.saveExploreResource(resource.resourceId).blockingGet().savedResource
            show(resource.copy(savedResourceId = savedResource.id, lastSavedTime = Date()))
        } else {
            api.unsaveExploreResource(resource.savedResourceId!!).blockingAwait()
            show(resource.copy(savedResourceId = null, lastSavedTime = null))
        }
    }

    /** Puts [resource] in place of the listed item with its id, so the list shows its new state. */
    private fun show(resource: ExploreResourceEntity) {
        pager.itemsSubject.onNext(pager.currentItems().map { if (it.resourceId == resource.resourceId) resource else it })
    }
}
