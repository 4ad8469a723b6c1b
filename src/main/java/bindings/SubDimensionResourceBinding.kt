/*
 * Gives typed access to the sub_dimension_resource layout. inflate creates the view tree under an
 * optional parent and passes it to bind. bind casts the root to FrameLayout and finds the toolbar,
 * pie chart, subtitle, list and progress bar through find. bind can also be called on a view
 * inflated elsewhere.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.github.mikephil.charting.charts.PieChart

/** Binding of layout sub_dimension_resource: the toolbar, the score chart, the description, the resources and the progress. */
class SubDimensionResourceBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val title: BuToolbar,
    @JvmField val chart: PieChart,
    @JvmField val subtitle: TextView,
    @JvmField val recycler: RecyclerView,
    @JvmField val progress: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubDimensionResourceBinding {
            // With attachToParent false here, parent only supplies the root's layout parameters;
            // the next line attaches the view when the flag is true and parent is not null.
            val view = inflater.inflate(R.layout.sub_dimension_resource, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): SubDimensionResourceBinding = SubDimensionResourceBinding(
            rootView = view as FrameLayout,
            title = find(view, R.id.sub_dimension_toolbar),
            chart = find(view, R.id.sub_dimension_chart),
            subtitle = find(view, R.id.sub_dimension_subtitle),
            recycler = find(view, R.id.sub_dimension_recycler),
            progress = find(view, R.id.sub_dimension_progress),
        )

        /**
         * Throws NullPointerException naming the missing id's resource, so a layout lacking any of
         * the five views stops bind at once.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
