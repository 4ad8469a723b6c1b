/*
 * Strokes an outline in the given color that runs from the bottom-left corner up the left side,
 * round the top-left corner, across the top, round the top-right corner and down to the
 * bottom-right corner, leaving the bottom edge open. The stroke width and corner radius are
 * resolved through p1.k0, and every coordinate is inset by half the stroke width.
 */
package app.ui.chat

import android.graphics.RectF
import androidx.compose.ui.graphics.drawscope.e_2
import androidx.compose.ui.graphics.drawscope.i_2
import androidx.compose.ui.graphics.j_2

class BubbleBackground(
    val strokeWidth: Float,
    val cornerRadius: Float,
    val color: Long
) : (e_2) -> Unit {

    override fun invoke(p1: e_2) {
        val initialStrokeWidth = p1.k0(strokeWidth)
        // Half the stroke width is used as the inset so the stroke, which straddles the path, is
        // not clipped at the edges of the draw area.
        val calculatedPadding = initialStrokeWidth / 2

        // The draw size is packed as two float bit patterns: width in the high half, height in the low half
        val innerWidth = Float.fromBits((p1.h() shr 32).toInt())
        val innerHeight = Float.fromBits((p1.h() and 0xffffffffL).toInt())

        val newCornerRadius = p1.k0(cornerRadius)
        val internalPath = j_2.a()
        val left = 0f + calculatedPadding
        val bottom = innerHeight - calculatedPadding
        internalPath.g(left, bottom)
        val diameter = 2 * newCornerRadius
        // This is the far edge of the top-left arc's oval rather than a radius. With a resolved
        // stroke of 2 and radius of 8, the oval spans (1,1) to (15,15).
        val newRadius = diameter - calculatedPadding
        // The RectF is created on first use and then reused for both arcs.
        if (internalPath.b == null) {
            internalPath.b = RectF()
        }
        internalPath.b!!.set(left, left, newRadius, newRadius)
        val path = internalPath.a
        // A sweep of 90 degrees starting at 180 degrees draws the quarter circle from the left
        // side to the top edge.
        path.arcTo(internalPath.b!!, 180f, 90f, false)
        internalPath.f(innerWidth - newCornerRadius, left)
        // With a width of 100 and the same numbers, the top-right oval spans x from 85 to 99.
        val xStart = innerWidth - diameter + calculatedPadding
        val xEnd = innerWidth - calculatedPadding
        if (internalPath.b == null) {
            internalPath.b = RectF()
        }
        internalPath.b!!.set(xStart, left, xEnd, newRadius)
        // Starting at 270 degrees, the arc turns from the top edge down into the right side.
        path.arcTo(internalPath.b!!, 270f, 90f, false)
        internalPath.f(xEnd, bottom)

        val style = i_2(initialStrokeWidth, 0, 0f, 0, 30)
        e_2.o(p1, internalPath, color, 0f, style, 52)
    }
}
