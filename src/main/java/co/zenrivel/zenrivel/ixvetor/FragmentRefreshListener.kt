package co.zenrivel.zenrivel.ixvetor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.IxveTorBinding
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment

/**
 * Type 0 needs an IxveTorCoachFragment and any other value needs an IxveTorFragment. A
 * mismatch throws ClassCastException on refresh.
 */
internal class FragmentRefreshListener(
    private val fragment: LoadingFragment<*, *>,
    private val type: Int
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when(type) {
            0 -> ((fragment as IxveTorCoachFragment).model as IxveTorViewModel2).refresh()
            else -> {
                (fragment as IxveTorFragment).apply {
                    (binding as IxveTorBinding).refreshLayout.isRefreshing = true
                    (model as IxveTorViewModel).refreshPageables()
                }
            }
        }
    }
}
