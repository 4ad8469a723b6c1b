package co.zenrivel.zenrivel.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.BetterEditText

/**
 * ViewHolder for the search input field at the top of the Discover screen.
 *
 * @property searchClickListener Listener for search input actions
 * @param parent ViewGroup containing this ViewHolder
 */
class SearchViewHolder(
    parent: ViewGroup,
    val searchClickListener: DiscoverEventObserver
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_discover_search, parent, false)
) {
    init {
        itemView.run {
            // The inflated root must itself be a BetterEditText. Any other root throws
            // ClassCastException.
            val editText: BetterEditText = this as BetterEditText
            // The listener gets this holder, so editor actions can reach searchClickListener.
            editText.setOnEditorActionListener(SearchEditorActionListener(this@SearchViewHolder))
        }
    }
}
