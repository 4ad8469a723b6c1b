package co.zenrivel.zenrivel.ui.mvvm

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Requests the next page as the list nears its end.
 */
class PageableScrollListener(val layoutManager : LinearLayoutManager, val fragment: PageableListMvvmFragment<*, *, *>) : RecyclerView.OnScrollListener()
{
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
    {
        // Example: with 20 items, a last visible position of 18 triggers a load. This runs on
        // every scroll callback, so it may fire repeatedly near the end.
        val totalItemCount = layoutManager.getItemCount()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // Load the next page once the last visible item is within two of the end, unless a refresh is running
        if(!fragment.pageableListSwipeToRefresh.isRefreshing()
            && ((totalItemCount) <= (lastVisibleItem + 2))) {
            (fragment.model as PageableViewModel?)!!.dataSource.loadMore()
        }
    }
}
