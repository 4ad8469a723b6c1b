package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces list rows: horizontal pixels on both sides, vertical pixels above each row, and
 * lastOffset pixels below the last row.
 */
class ItemSpacingDecoration(
    val context: Context,
    private val horizontal: Int,
    private val vertical: Int,
    private val lastOffset: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = horizontal
        outRect.right = horizontal
        outRect.top = vertical
        outRect.bottom = if (position == state.itemCount - 1) lastOffset else 0
    }
}
