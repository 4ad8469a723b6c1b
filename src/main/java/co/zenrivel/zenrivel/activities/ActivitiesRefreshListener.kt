/*
 * Handles a swipe-to-refresh gesture for two fragment kinds. Kind 0 clears the endless-scroll flag
 * before refreshing all data in the flow view model, so the next scroll to the end can request a
 * page again. Any other kind reloads the pageable view model's data store and does nothing when
 * that store is null.
 */
package co.zenrivel.zenrivel.activities

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment

class ActivitiesRefreshListener(private val fragment: LoadingFragment<*, *>, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            0 -> {
                val flowFragment = fragment as BaseActivitiesMvvmFlowFragment<*, *>
                flowFragment.scrollListener.loadRequested = false
                (flowFragment.model as BaseActivitiesMvvmFlowViewModel).refreshAll()
            }

            else -> ((fragment as BaseActivitiesMvvmFragment<*, *>).model as BasePageableViewModel)
                .dataStore
                ?.reload()
        }
    }
}
