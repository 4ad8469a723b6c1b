package decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** Draws a one-pixel line under every row but the last, starting startInset pixels from the left. */
class DividerDecoration(context: Context?, private val startInset: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0x1F000000 }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val y = child.bottom.toFloat()
            canvas.drawRect(startInset.toFloat(), y, parent.width.toFloat(), y + 1f, paint)
        }
    }
}
