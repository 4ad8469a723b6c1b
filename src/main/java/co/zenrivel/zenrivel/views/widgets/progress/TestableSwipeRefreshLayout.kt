/*
 * A SwipeRefreshLayout that takes all three spinner colours from one theme attribute. When
 * containsHorizontalScrolling is set, it stops claiming a gesture once the finger has moved
 * sideways beyond the touch slop, leaving that gesture to horizontally scrolling children.
 */
package co.zenrivel.zenrivel.views.widgets.progress

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.AppUtils
import co.zenrivel.zenrivel.utils.resolveThemeResourceId

/**
 * When [AppUtils.isEspressoAvailable] is true, [setRefreshing] and [setOnRefreshListener]
 * only keep their values here, and [isRefreshing] reports the kept state.
 * [onStopNestedScroll] then calls the kept listener and stops the spinner.
 */
class TestableSwipeRefreshLayout(context: Context, attrs: AttributeSet) : SwipeRefreshLayout(context, attrs) {

    private var pendingRefreshing: Boolean = false
    private var pendingRefreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    private var lastTouchX = 0f
    var containsHorizontalScrolling = false
    /**
     * This is the platform distance in pixels that a finger must travel before the move counts as
     * a scroll.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    init {
        // The one resolved resource id is repeated to fill the three colour slots, so the spinner
        // cycles through the same colour.
        setColorSchemeResources(*context.resolveThemeResourceId(R.attr.defaultThemeAttribute).let {
            intArrayOf(it, it, it)
        })
    }

    override fun isRefreshing(): Boolean {
        return if (AppUtils.isEspressoAvailable()) {
            pendingRefreshing
        } else {
            super.isRefreshing()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (containsHorizontalScrolling) {
            when (event.action) {
                // Example with a slop of 16: a down event at x=100 followed by a move to x=120
                // gives a distance of 20, so it is not intercepted; a move to x=110 gives 10, so
                // the superclass decides. The down position is not updated on move, so the
                // distance is always measured from where the touch started.
                MotionEvent.ACTION_DOWN -> lastTouchX = event.x
                MotionEvent.ACTION_MOVE -> {
                    val xDiff = Math.abs(event.x - lastTouchX)

                    if (xDiff > touchSlop) {
                        return false
                    }
                }
                else -> {
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    override fun onStopNestedScroll(target: View) {
        super.onStopNestedScroll(target)

        if (AppUtils.isEspressoAvailable()) {
            // This uses super.isRefreshing because the override returns the kept value, while the
            // user's swipe sets only the real spinner state. Under Espresso the listener is never
            // given to the superclass, so this is the only path by which a swipe reaches it.
            if (super.isRefreshing()) {
                pendingRefreshListener?.onRefresh()
                super.setRefreshing(false)
            }
        }
    }

    override fun setOnRefreshListener(l: OnRefreshListener?) {
        if (AppUtils.isEspressoAvailable()) {
            pendingRefreshListener = l
        } else {
            super.setOnRefreshListener(l)
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (AppUtils.isEspressoAvailable()) {
            pendingRefreshing = refreshing
        } else {
            super.setRefreshing(refreshing)
        }
    }
}
