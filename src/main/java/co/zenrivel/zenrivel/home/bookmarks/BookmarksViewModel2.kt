/*
 * Exposes the shared explore repository's pager as this pageable view model's data source, and
 * lists the resource ids of the items loaded so far.
 */
package co.zenrivel.zenrivel.home.bookmarks

import co.zenrivel.zenrivel.utils.ServiceLocator2
import analytics.Analytics
import co.zenrivel.zenrivel.ui.mvvm.PageableViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.data.DelegateHolder
import co.zenrivel.zenrivel.utils.data.PageableDataSource
import app.entity.ExploreResourceEntity
import app.explore.ExploreRepository
import app.lifecycle.SingleLiveEvent

class BookmarksViewModel2 : PageableViewModel() {
    /**
     * getOrPut creates the repository only on first lookup, so later view models reuse the cached
     * instance.
     */
    val bookmarkRepository = ServiceLocator2.getService().services.getOrPut(ExploreRepository::class.java) {
        ExploreRepository()
    } as ExploreRepository

    val analytics = DelegateHolder(Analytics.analytics)

    val bookmarkState = SingleLiveEvent<Any>()

    override fun getDataSource(): PageableDataSource {
        return bookmarkRepository.pager
    }

    fun getBookmarkList(): List<Int> {
        // Gives an empty list when items is null, and throws if any item is not an
        // ExploreResourceEntity.
        return items?.map { (it as ExploreResourceEntity).resourceId } ?: emptyList()
    }
}
