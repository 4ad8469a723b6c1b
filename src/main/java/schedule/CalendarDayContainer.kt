package schedule

import android.view.View
import android.widget.TextView
import co.zenrivel.zenrivel.R
import com.kizitonwose.calendar.view.ViewContainer

/** Holds the view of one day in the schedule calendar. */
class CalendarDayContainer(view: View) : ViewContainer(view) {
    val textView: TextView = view.findViewById(R.id.calendar_day_text)
}
