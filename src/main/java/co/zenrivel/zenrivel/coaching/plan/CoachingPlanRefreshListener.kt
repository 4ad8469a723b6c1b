/*
 * Sends each swipe-to-refresh gesture to the plan view model's refresh, and the cast throws if the
 * model is another type.
 */
package co.zenrivel.zenrivel.coaching.plan

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class CoachingPlanRefreshListener(
    private val fragment: CoachingPlanFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        (fragment.model as CoachingPlanViewModel).refresh()
    }
}
