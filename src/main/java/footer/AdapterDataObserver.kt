/*
 * Forwards every change the observed adapter reports to the footer adapter's matching notify call
 * with positions unchanged, so those notifications line up only while both adapters list their
 * items at the same positions.
 */
package footer

import androidx.recyclerview.widget.RecyclerView

/** Passes the wrapped adapter's changes on to the footer adapter around it. */
class AdapterDataObserver(val adapter: FooterLoadingAdapter) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = adapter.notifyDataSetChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
        adapter.notifyItemRangeChanged(positionStart, itemCount)

    /**
     * The payload is passed on so that partial rebinds still receive it.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload)

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
        adapter.notifyItemRangeInserted(positionStart, itemCount)

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
        adapter.notifyItemRangeRemoved(positionStart, itemCount)

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
        adapter.notifyItemMoved(fromPosition, toPosition)
}
