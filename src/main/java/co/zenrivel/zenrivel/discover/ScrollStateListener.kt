/*
 * On every scroll-state change, reports the layout manager's saved state under a fixed id through
 * the holder's clickListener. The holder is looked up fresh on each call, and nothing is reported
 * when the listener is null.
 */
package co.zenrivel.zenrivel.discover

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(
    private val uniqueId: String,
    private val holder: () -> StatefulViewHolder,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val listener = holder().clickListener
        if (listener != null) {
            listener(uniqueId, recyclerView.layoutManager?.onSaveInstanceState())
        }
    }
}
