/*
 * Gives the search toolbar an elevation of 4dp, converted to pixels, whenever the results list is
 * scrolled away from its top, and zero elevation when the list is at the top.
 */
package co.zenrivel.zenrivel.discover.search

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.GeneralUtils
import databinding.SearchResultsBinding

class SearchScrollListener(private val fragment: SearchResultsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int): Unit {
        val binding: SearchResultsBinding = fragment.binding!!
        val offset: Float = if (recyclerView.computeVerticalScrollOffset() == 0) 0.0f else 4.0f
        binding.toolbar.setElevation(GeneralUtils.toPixels(offset, TypedValue.COMPLEX_UNIT_DIP))
    }
}
