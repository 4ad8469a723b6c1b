// Stand-in for AutoFitTextView (not served by any registry here): a text view that shrinks its
// text size until the text fits its box.
package com.lb.auto_fit_textview

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class AutoResizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /** The size set from the layout or code; fitting never goes above it. */
    private var maxTextSize = textSize
    private var fitting = false

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (!fitting) {
            maxTextSize = textSize
            fit()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    /** Finds the largest size, in whole pixels, whose layout fits the box and the line limit. */
    private fun fit() {
        val boxWidth = width - compoundPaddingLeft - compoundPaddingRight
        val boxHeight = height - compoundPaddingTop - compoundPaddingBottom
        if (boxWidth <= 0 || boxHeight <= 0 || text.isNullOrEmpty()) return
        var low = 1
        var high = maxTextSize.toInt().coerceAtLeast(1)
        while (low < high) {
            val mid = (low + high + 1) / 2
            if (fits(mid.toFloat(), boxWidth, boxHeight)) low = mid else high = mid - 1
        }
        fitting = true
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low.toFloat())
        fitting = false
    }

    private fun fits(size: Float, boxWidth: Int, boxHeight: Int): Boolean {
        val paint = TextPaint(paint).apply { textSize = size }
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, boxWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
        if (layout.lineCount > maxLines) return false
        if (layout.height > boxHeight) return false
        // A single word wider than the box is broken mid-word by the layout; that does not fit.
        return (0 until layout.lineCount).all { layout.getLineWidth(it) <= boxWidth }
    }
}
