package recycler

import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView

/**
 * Tells the list about every change of its adapter's data, so it can switch between the data and
 * its empty view.
 */
class AdapterObserver(private val recyclerView: EmptyViewRecyclerView) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = recyclerView.onDataChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = recyclerView.onDataChanged()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = recyclerView.onDataChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = recyclerView.onDataChanged()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = recyclerView.onDataChanged()
}
