/*
 * Calls loadMoreAction once when the list scrolls to within two items of its end; with 20 items, a
 * last visible position of 18 or 19 fires it. loadRequested blocks repeat calls until the list
 * scrolls back above that point, the list empties, or the refresh listener clears the flag.
 */
package co.zenrivel.zenrivel.activities

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(private val loadMoreAction: ActivitiesListAction) : RecyclerView.OnScrollListener() {

    var loadRequested = false

    override fun onScrolled(recyclerView: RecyclerView, deltaX: Int, deltaY: Int) {
        // The RecyclerView must use a LinearLayoutManager or a subclass of it, or every scroll
        // event throws here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val totalItems = layoutManager.itemCount
        val visibleItem = layoutManager.findLastVisibleItemPosition()
        if (totalItems == 0 || totalItems > visibleItem + 2) {
            loadRequested = false
        } else if (!loadRequested) {
            loadMoreAction()
            loadRequested = true
        }
    }
}
