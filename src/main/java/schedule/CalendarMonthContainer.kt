package schedule

import android.view.View
import com.kizitonwose.calendar.view.ViewContainer

/** Holds the view of one month's header in the schedule calendar. */
class CalendarMonthContainer(view: View) : ViewContainer(view)
