/*
 * Binds one schedule row layout: a title, start and until dates, an intervention name and a
 * duration, under a LinearLayout root. inflate creates the row and passes it to bind. bind fills
 * every constructor argument through find, which throws when a child is absent. The @JvmStatic and
 * @JvmField markers let Java callers use the static methods and read the fields directly.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout item_schedule: one group session row of the schedule list. */
class ItemScheduleBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val startDate: TextView,
    @JvmField val untilDate: TextView,
    @JvmField val interventionName: TextView,
    @JvmField val duration: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemScheduleBinding {
            val view = inflater.inflate(R.layout.item_schedule, parent, false)
            // With the safe call, a true attachToParent and a null parent does not throw; the row
            // is simply not added.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Named arguments are evaluated in the order written, so the exception names the first
         * missing view in this list.
         */
        @JvmStatic
        fun bind(view: View): ItemScheduleBinding = ItemScheduleBinding(
            rootView = view as LinearLayout,
            title = find(view, R.id.schedule_row_title),
            startDate = find(view, R.id.schedule_row_start),
            untilDate = find(view, R.id.schedule_row_until),
            interventionName = find(view, R.id.schedule_row_intervention),
            duration = find(view, R.id.schedule_row_duration),
        )

        /**
         * T is inferred from the target parameter, and a null from findViewById becomes an
         * exception carrying the ID's resource name.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
