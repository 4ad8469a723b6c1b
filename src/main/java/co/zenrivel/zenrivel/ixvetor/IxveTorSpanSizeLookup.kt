/*
 * Positions inside the adapter take 2 spans; positions at or past itemCount take 1.
 */
package co.zenrivel.zenrivel.ixvetor

import androidx.recyclerview.widget.GridLayoutManager

class IxveTorSpanSizeLookup(val fragment: IxveTorFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = fragment.acMainAdapter.run {
        if (position >= itemCount) 1 else 2
    }
}
