/*
 * A leading-margin span that adds no width and acts only when the last line of a layout is
 * ellipsized. In that case it moves the canvas right by an offset computed for that line.
 */
package ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import com.google.android.gms.internal.mlkit_vision_common.N3_2
import common.ActionClickListener
import common.ConnectionOptions

class EllipsisMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean) = 0

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || p == null) return
        val line = layout.getLineForOffset(start)
        if (line != layout.lineCount - 1) return // Last line only
        val defaultListener: ActionClickListener = ConnectionOptions.defaultListener
        // Returns unless some characters on that line were replaced by the ellipsis.
        if (layout.getEllipsisCount(line) <= 0) return
        // The shift is the sum of the two values N3_2 returns for this line and paint, and a sum
        // of 0 skips the translation.
        val left = N3_2.b(layout, line, p)
        val width = N3_2.c(layout, line, p)
        val right = left + width
        if (right == 0F) return
        // Nothing here restores the canvas after this translation.
        c!!.translate(right, 0F)
    }
}
