/*
 * Tells a grid layout how many spans each adapter position takes, reading the fragment's
 * acMainAdapter list each time it is asked.
 */
package co.zenrivel.zenrivel.ixvetor

import androidx.recyclerview.widget.GridLayoutManager
import co.zenrivel.zenrivel.ixvetor.model.ExploreNavigationItem

// Navigation items take one column; all other items span the full row.
class ArtifactSpanSizeLookup(
    private val fragment: IxveTorFragmentV2,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val count = fragment.acMainAdapter.getItemCount()
        var result: Int
        // Positions at or past the adapter's item count get one span and never index into
        // currentList.
        if (position < count) {
            result =
                if (fragment.acMainAdapter.currentList.get(position) is ExploreNavigationItem) {
                    1
                } else {
                    2
                }
        } else {
            result = 1
        }
        return result
    }
}
