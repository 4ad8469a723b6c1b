/*
 * Base holder for a row with its own nested RecyclerView whose position is kept per id.
 * bindWithState detaches the previous scroll listener and binds the content. It then restores the
 * saved layout state or scrolls to the start, and attaches a fresh ScrollStateListener for the new
 * id.
 */
package co.zenrivel.zenrivel.discover

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class StatefulViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item: Any? = null
    var clickListener: ((String, Parcelable?) -> Unit)? = null
    var scrollListener: ScrollStateListener? = null

    abstract val recyclerView: RecyclerView

    abstract fun bindContent(item: Any?)

    fun bindWithState(item: Any, uniqueId: String, savedState: Parcelable?) {
        // Removing the old listener first stops a recycled holder from reporting scrolls under its
        // previous id.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }

        this.item = item
        bindContent(item)

        // A saved state is restored only when a layout manager exists. Otherwise, or when there is
        // no state, the list scrolls to position 0.
        if (!(savedState != null && recyclerView.layoutManager?.onRestoreInstanceState(savedState) != null)) {
            recyclerView.layoutManager?.scrollToPosition(0)
        }

        scrollListener = ScrollStateListener(uniqueId) { this }
        recyclerView.addOnScrollListener(scrollListener!!)
    }
}
