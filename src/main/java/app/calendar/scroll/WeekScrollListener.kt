/*
 * Gives a week calendar the same idle-only hook: when its RecyclerView stops scrolling, a() is
 * called on the result of WeekCalendarView.b.
 */
package app.calendar.scroll

import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendar.view.WeekCalendarView

class WeekScrollListener(@JvmField val calendarView: WeekCalendarView) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(
        rv: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
    }

    override fun onScrollStateChanged(
        rv: RecyclerView,
        newState: Int,
    ) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The !! throws NullPointerException if b yields null for this view.
            WeekCalendarView.b(this.calendarView)!!.a()
        }
    }
}
