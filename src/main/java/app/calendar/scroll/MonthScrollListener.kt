/*
 * Listens to a calendar's RecyclerView and, whenever scrolling comes to rest, calls a() on what
 * CalendarView.b returns for the held view.
 */
package app.calendar.scroll

import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendar.view.CalendarView

class MonthScrollListener(@JvmField val calendarView: CalendarView) :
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
        // Dragging and settling states are ignored, as is onScrolled.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            CalendarView.b(this.calendarView).a()
        }
    }
}
