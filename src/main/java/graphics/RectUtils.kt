package graphics

import android.graphics.Rect
import android.view.View

import kotlin.math.min

object RectUtils {

    /**
     * Returns a [Rect] with the size of [dst], centered on [src].
     */
    fun centerRect(src: Rect, dst: Rect): Rect {
        val dstRect = Rect()
        val srcCenterX = src.centerX()
        val srcCenterY = src.centerY()
        val dstWidth = dst.width()
        val dstHeight = dst.height()
        // Integer halving keeps the exact size. Src (0,0,100,100) with a 30x20 dst gives
        // (35,40,65,60). An odd width sits up to 1px off center.
        dstRect.left = srcCenterX - (dstWidth / 2)
        dstRect.top = srcCenterY - (dstHeight / 2)
        dstRect.right = dstRect.left + dstWidth
        dstRect.bottom = dstRect.top + dstHeight
        return dstRect
    }

    /**
     * Scales [dst] by the largest factor that keeps it within the size of [src]
     * and returns the scaled size as a [Rect] at the origin.
     */
    fun fitRect(src: Rect, dst: Rect): Rect {
        val scaleX: Float = src.width().toFloat() / dst.width().toFloat()
        val scaleY: Float = src.height().toFloat() / dst.height().toFloat()
        // The smaller factor fits both axes and can also enlarge. Src 200x100 with a 50x50 dst
        // gives scales 4 and 2, so 100x100.
        val scale: Float = min(scaleX, scaleY)
        val dstWidth = dst.width() * scale
        val dstHeight = dst.height() * scale
        // toInt truncates, so the result may be up to 1px smaller.
        return Rect(0, 0, dstWidth.toInt(), dstHeight.toInt())
    }

    fun getScreenBounds(view: View, includePadding: Boolean = true): Rect {
        val viewLocation = IntArray(2)
        // Fills the screen x and y of the view's top-left corner.
        view.getLocationOnScreen(viewLocation)

        // With includePadding true, the rect is inset by the padding.
        val leftPadding = if (includePadding) view.paddingLeft else 0
        val rightPadding = if (includePadding) view.paddingRight else 0
        val topPadding = if (includePadding) view.paddingTop else 0
        val bottomPadding = if (includePadding) view.paddingBottom else 0

        return Rect(
            viewLocation[0] + leftPadding,
            viewLocation[1] + topPadding,
            viewLocation[0] + view.width - rightPadding,
            viewLocation[1] + view.height - bottomPadding
        )
    }
}
