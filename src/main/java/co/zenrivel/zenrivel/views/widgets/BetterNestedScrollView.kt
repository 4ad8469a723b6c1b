/*
 * A NestedScrollView whose scrolling can be switched off from layout XML; when off it neither
 * intercepts nor handles touches, so events pass through to its children and dragging does not
 * scroll it.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import co.zenrivel.zenrivel.R

class BetterNestedScrollView : NestedScrollView {

    /**
     * Starts true and stays so when the view is built without attributes, since loadAttributes
     * then reads nothing.
     */
    private var scrollingEnabled: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(context, attrs)
    }

    fun loadAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.BetterNestedScrollView)

            try {
                // Index 0 of the styleable, where a missing attribute reads as true; the finally
                // block recycles the typed array even if reading throws.
                scrollingEnabled = a.getBoolean(0, true)
            } finally {
                a.recycle()
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollingEnabled) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollingEnabled) super.onTouchEvent(ev) else false
    }
}
