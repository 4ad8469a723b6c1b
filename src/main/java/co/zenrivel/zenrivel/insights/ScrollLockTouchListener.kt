/*
 * Switches the parent ViewPager2's paging on and off around gestures in the nested horizontal
 * list: paging stops once a horizontal swipe is detected and resumes when the gesture ends. Events
 * are only watched, never consumed.
 */
package co.zenrivel.zenrivel.insights

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
import co.zenrivel.zenrivel.manage.ManageInsightsTabContainerFragment
import co.zenrivel.zenrivel.views.widgets.recyclerview.HorizontalScrollingRecyclerView

/**
 * Helper for fixing interaction with a nested horizontal scrolling RecyclerView inside a ViewPager2.
 */
class ScrollLockTouchListener(
    val fragment: WholePersonInsightsFragment,
    val scrollingRecyclerView: HorizontalScrollingRecyclerView
) : OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // UP or CANCEL ends the gesture, so paging is restored; a null parentListener leaves the
        // pager untouched.
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            (fragment.parentListener as ManageInsightsTabContainerFragment?)
                ?.let { it.binding!!.viewPager.isUserInputEnabled = true }
        } else if (scrollingRecyclerView.isHorizontalSwipe) {
            (fragment.parentListener as ManageInsightsTabContainerFragment?)
                ?.let { it.binding!!.viewPager.isUserInputEnabled = false }
        }
        // Returning false leaves every event to the RecyclerView itself.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { }
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
}
