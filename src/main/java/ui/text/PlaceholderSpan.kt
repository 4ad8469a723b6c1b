/*
 * A ReplacementSpan that takes width pixels horizontally and at least height pixels above the
 * baseline, and draws nothing. Layout calls getSize, which sets laidOut, stores the paint's font
 * metrics and stretches the line's ascent to fit height. getHeight refuses to answer until that
 * first measurement has happened.
 */
package ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import util.Preconditions

/**
 * A span which reserves a space with [width] x [height]. It will simply draw nothing in the
 * [draw] function.
 */
class PlaceholderSpan : ReplacementSpan() {
    /**
     * Both width and height default to 0, which gives a zero-size placeholder unless they are set
     * before measuring.
     */
    @JvmField
    var width: Int = 0
    @JvmField
    var height: Int = 0
    @JvmField
    var laidOut: Boolean = false
    lateinit var fontMetrics: Paint.FontMetricsInt

    val isLaidOut: Boolean
        get() = laidOut

    fun getHeight(): Int {
        checkState(isLaidOut, "PlaceholderSpan is not laid out yet.")
        return height
    }

    override fun draw(
        canvas: Canvas?,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint?
    ) = Unit

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // laidOut is set first so that the getHeight calls below pass their laid-out check.
        laidOut = true

        val textSizePixel = paint.textSize
        fontMetrics = paint.fontMetricsInt

        // A paint whose descent is not greater than its ascent is reported through
        // Preconditions.requireFailed.
        checkArgument(
            fontMetrics.descent > fontMetrics.ascent,
            "Invalid fontMetrics: line height can not be negative."
        )

        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading

            // This only ever raises the line. With an ascent of -20 and a height of 30, the ascent
            // becomes -30, while a height of 15 leaves it at -20. Descent is kept, so the
            // placeholder sits on the baseline.
            if (fm.ascent > -getHeight()) {
                fm.ascent = -getHeight()
            }

            // top and bottom widen as needed to enclose the adjusted ascent and descent.
            fm.top = Math.min(fontMetrics.top, fm.ascent)
            fm.bottom = Math.max(fontMetrics.bottom, fm.descent)
        }

        checkState(isLaidOut, "PlaceholderSpan is not laid out yet.")
        return width
    }

    private fun checkState(state: Boolean, message: String) {
        if (!state) {
            Preconditions.checkFailed(message)
        }
    }

    private fun checkArgument(state: Boolean, message: String) {
        if (!state) {
            Preconditions.requireFailed(message)
        }
    }
}
