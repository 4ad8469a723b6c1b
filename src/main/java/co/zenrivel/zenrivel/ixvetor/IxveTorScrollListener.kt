/*
 * Raises the toolbar to 4dp whenever the feed is scrolled away from the top, and drops it to 0dp
 * while the first item is fully visible, converting dp to pixels with the display metrics.
 */
package co.zenrivel.zenrivel.ixvetor

import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals

class IxveTorScrollListener(val fragment: IxveTorFragmentV2) :
    View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val layoutManager = fragment.binding.rvIxveTorFeed.layoutManager as GridLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        fragment.binding.etlToolbar.root.run {
            // Only position 0 counts as the top; NO_POSITION (-1), returned when no item is fully
            // visible, counts as scrolled.
            val pixels = if (firstVisibleItemPosition == 0) 0f else 4f
            elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                pixels,
                AppGlobals.context().resources.displayMetrics
            )
        }
    }
}
