/*
 * Wraps a BaseListAdapter and, while showFooter is true, appends one loading row after its items.
 * That row uses id -1 and view type -1, and every other position, id and view type is passed
 * through to delegate. The observer registered at construction is handed this wrapper.
 */
package footer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.mvvm.BaseListAdapter

class FooterLoadingAdapter(val delegate: BaseListAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var showFooter = false

    init {
        delegate.registerAdapterDataObserver(AdapterDataObserver(this))
    }

    /**
     * With 10 delegate items and the footer shown, the count is 11 and the footer sits at position
     * 10.
     */
    override fun getItemCount(): Int = if (showFooter) {
        delegate.itemCount + 1
    } else {
        delegate.itemCount
    }

    /**
     * Only the last position is reported as the footer, and only while showFooter is true.
     */
    override fun getItemId(index: Int): Long = if (index == itemCount - 1 && showFooter) {
        -1L
    } else {
        delegate.getItemId(index)
    }

    override fun getItemViewType(position: Int): Int = if (position == itemCount - 1 && showFooter) {
        -1
    } else {
        delegate.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder has nothing to bind, so only the delegate's holders reach its
        // onBindViewHolder.
        if (holder !is FooterViewHolder) {
            delegate.onBindViewHolder(holder, position)
        }
    }

    /**
     * View type -1 always produces the footer layout, and any other type is created by delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == -1) {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_footer_loading, parent, false)
        FooterViewHolder(view)
    } else {
        delegate.onCreateViewHolder(parent, viewType)
    }
}
