/*
 * Wraps the schedule_list layout, a LinearLayout holding an included header, a SwipeRefreshLayout
 * and an EmptyViewRecyclerView for the schedule. bind finds the include's root by id and hands it
 * to AmHeaderBinding.bind so the header gets its own nested binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView

/** Binding of layout schedule_list: the list of upcoming sessions under its header. */
class ScheduleListBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val included: AmHeaderBinding,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val scheduleRecycler: EmptyViewRecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScheduleListBinding {
            val view = inflater.inflate(R.layout.schedule_list, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ScheduleListBinding = ScheduleListBinding(
            rootView = view as LinearLayout,
            included = AmHeaderBinding.bind(find(view, R.id.included)),
            swipeRefresh = find(view, R.id.swipe_refresh),
            scheduleRecycler = find(view, R.id.schedule_recycler),
        )

        /**
         * T is inferred from each target, so one helper covers the include's root and both
         * widgets. A null lookup throws with the id's resource name.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
