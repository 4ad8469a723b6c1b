/*
 * Records, on each intercepted touch event, whether the gesture so far is a mostly horizontal drag
 * in a direction the list can still scroll, and exposes the result as isHorizontalSwipe. The
 * decision to intercept is always left to RecyclerView.
 */
package co.zenrivel.zenrivel.views.widgets.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * Tracks whether the current touch gesture is a horizontal swipe that this list can still scroll.
 */
class HorizontalScrollingRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int = 0) : RecyclerView(
        context, attrs, defStyle) {

    var isHorizontalSwipe: Boolean = false
    private var downX: Float = 0f
    private var downY: Float = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.downX = event.x
                this.downY = event.y
                isHorizontalSwipe = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: down at (100, 50), move to (60, 58); |−40| > |8| and x fell, so
                // scrollingRight holds if canScrollHorizontally(1) is true, meaning the content
                // can still move toward its end.
                val isMovementHorizontal = (Math.abs(event.x - downX) > Math.abs(event.y - downY))
                val scrollingRight =
                        isMovementHorizontal && event.x < downX && canScrollHorizontally(1)
                val scrollingLeft =
                        isMovementHorizontal && event.x > downX && canScrollHorizontally(-1)
                isHorizontalSwipe = scrollingRight || scrollingLeft
            }
            MotionEvent.ACTION_UP -> {
                // Cleared on release so a finished gesture does not leave the flag set for the
                // next one.
                isHorizontalSwipe = false
            }
        }
        return super.onInterceptTouchEvent(event)
    }

}
