/*
 * Grid span rule. Items from acMainAdapter, which come before the history items, fill both
 * columns, and each history item takes one.
 */
package co.zenrivel.zenrivel.ac.history

import androidx.recyclerview.widget.GridLayoutManager

internal class HistorySpanSizeLookup(private val fragment: IxveTorHistoryFragment) : GridLayoutManager.SpanSizeLookup() {
    /**
     * With 3 items in acMainAdapter, positions 0–2 take 2 spans and positions from 3 onward pair
     * up two per row.
     */
    override fun getSpanSize(position: Int): Int = if (position < fragment.acMainAdapter.itemCount) 2 else 1
}
