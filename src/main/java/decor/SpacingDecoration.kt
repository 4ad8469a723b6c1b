/*
 * Adds horizontal gaps between RecyclerView items, putting spacing on each item's right and also
 * on the left of adapter position 0.
 */
package decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(val spacing: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Only the first item gets left spacing, so each gap is one spacing wide; toInt truncates,
        // so 8.7 gives 8 pixels.
        if (position == 0) {
            outRect.left = spacing.toInt()
        }
        outRect.right = spacing.toInt()
    }
}
