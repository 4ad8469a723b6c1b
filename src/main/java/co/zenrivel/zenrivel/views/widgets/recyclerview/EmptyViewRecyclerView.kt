/*
 * Keeps a placeholder adapter in front of the caller's adapter. setAdapter stores the real adapter
 * and hooks adapterObserver to it, and getAdapter keeps returning that real adapter even while the
 * list shows the placeholder. Each state change (a new adapter, onDataChanged, a new empty view or
 * a new decoration) ends in updateDisplayedAdapter. That method picks which adapter the base
 * RecyclerView actually holds and attaches the item decoration only while the real adapter is
 * shown.
 */
package co.zenrivel.zenrivel.views.widgets.recyclerview

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import recycler.AdapterObserver
import app.recycler.PlaceholderAdapter

class EmptyViewRecyclerView: RecyclerView {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val emptyViewAdapter: PlaceholderAdapter = PlaceholderAdapter(context)
    private val adapterObserver: AdapterObserver = AdapterObserver(this)
    private var currentAdapter: Adapter<*>? = null
    /**
     * Stays false until onDataChanged first runs, so a newly set adapter with no items is shown as
     * itself rather than as the placeholder; the shown code never resets it.
     */
    private var hasObservedData: Boolean = false
    private var itemDecoration: ItemDecoration? = null
    private var decorationAttached: Boolean = false
    private var savedState: Parcelable? = null

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        savedState = state
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregisters from the previous adapter first, so a replaced adapter no longer notifies
        // this view.
        currentAdapter?.unregisterAdapterDataObserver(adapterObserver)
        currentAdapter = adapter
        currentAdapter?.registerAdapterDataObserver(adapterObserver)
        updateDisplayedAdapter()
    }

    override fun getAdapter(): Adapter<*>? {
        return currentAdapter
    }

    /**
     * Example: an adapter with 0 items is set and then this runs; the flag becomes true and
     * itemCount is 0, so the placeholder is shown and the decoration is removed.
     */
    fun onDataChanged() {
        hasObservedData = true
        updateDisplayedAdapter()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setEmptyView(emptyView: View) {
        emptyViewAdapter.placeholderView = emptyView
        emptyViewAdapter.notifyItemChanged(DEFAULT_VALUE)
        updateDisplayedAdapter()
    }

    fun setItemDecoration(decor: ItemDecoration) {
        // Removes the old decoration before replacing it; updateDisplayedAdapter then attaches the
        // new one only if the real adapter is on display.
        if (decorationAttached) {
            super.removeItemDecoration(itemDecoration!!)
            decorationAttached = false
        }
        itemDecoration = decor
        updateDisplayedAdapter()
    }

    // Shows the empty-view adapter once data has been observed and the real adapter is empty,
    // detaching the item decoration while it is shown.
    private fun updateDisplayedAdapter() {
        if (currentAdapter != null) {
            val showEmptyView = currentAdapter!!.itemCount == 0 && hasObservedData
            if (showEmptyView) {
                super.setAdapter(emptyViewAdapter)
                if (decorationAttached) {
                    super.removeItemDecoration(itemDecoration!!)
                    decorationAttached = false
                }
            } else {
                // Compared first so an adapter already on display is not set again, which would
                // make the base view drop and rebind its views.
                if (super.getAdapter() != currentAdapter) {
                    super.setAdapter(currentAdapter)
                }
                // decorationAttached keeps the same decoration from being added twice, which would
                // apply its offsets twice.
                if (itemDecoration != null && !decorationAttached) {
                    super.addItemDecoration(itemDecoration!!)
                    decorationAttached = true
                }
            }
        } else {
            // With no real adapter the base view holds no adapter, not the placeholder.
            super.setAdapter(null)
        }
    }
}
