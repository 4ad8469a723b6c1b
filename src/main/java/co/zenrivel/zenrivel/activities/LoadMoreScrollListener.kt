/*
 * Calls onLoadMore once when scrolling brings the end of a linear list into reach. The
 * loadTriggered flag blocks repeats until the view moves back from the end or the list grows past
 * the threshold.
 */
package co.zenrivel.zenrivel.activities

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    val onLoadMore: ActivitiesListAction
) : RecyclerView.OnScrollListener() {

    var loadTriggered = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        val itemCount = layoutManager.itemCount
        // Loads more once the last visible item is within two positions of the end
        val lastItem = layoutManager.findLastVisibleItemPosition() + 2
        // Example: with 20 items, last visible position 17 gives 19, below 20, so the listener
        // rearms; position 18 gives 20 and loads. An empty list never loads.
        if (itemCount == 0 || lastItem < itemCount) {
            loadTriggered = false
            return
        }

        // Once triggered, further scroll events near the end do nothing until the check above
        // resets the flag.
        if (loadTriggered) {
            return
        }

        onLoadMore.invoke()
        loadTriggered = true
    }
}
