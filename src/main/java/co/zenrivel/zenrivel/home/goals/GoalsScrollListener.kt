/*
 * Tracks GoalsAllIncompleteViewed when a scroll comes to rest with the last goal item fully
 * visible, taking the item count from GoalsViewModel.goalItems.
 */
package co.zenrivel.zenrivel.home.goals

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.analytics.events.GoalsAllIncompleteViewed
import tracking.track

class GoalsScrollListener(
    private val fragment: GoalsFragment,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val goalsVm = fragment.model as GoalsViewModel
            val lastCompletelyVisibleItemPosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()
            val itemCount: Int = goalsVm.goalItems.value?.size ?: 0
            // Needs more than one item and fires on every stop at the end. For example, 6 items
            // with last visible position 5 tracks, while -1 (nothing fully visible) never matches.
            if (itemCount > 1 && lastCompletelyVisibleItemPosition == itemCount - 1) {
                goalsVm.analytics.track(GoalsAllIncompleteViewed())
            }
        }
    }
}
