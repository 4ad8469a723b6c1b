/*
 * Swipe-to-refresh listener that keeps the spinner showing and asks the history pager, when one
 * exists, to reload.
 */
package co.zenrivel.zenrivel.ac.history

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class HistoryRefreshListener(private val fragment: IxveTorHistoryFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.binding!!.swipeRefresh.isRefreshing = true
        fragment.model.artifactState?.pager?.reload()
    }
}
