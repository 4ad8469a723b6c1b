/*
 * Inflates well_being_dimension_container straight into parent and binds its chart, title, value
 * and icon. The binding's root is parent itself, not the inflated layout. find throws
 * NullPointerException naming any id it cannot locate under parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import com.github.mikephil.charting.charts.PieChart

/** Binding of layout well_being_dimension_container, inflated into its parent: one WHO-5 sub-dimension row. */
class WellBeingDimensionContainerBinding(
    private val rootView: ViewGroup,
    @JvmField val chart: PieChart,
    @JvmField val title: TextView,
    @JvmField val value: TextView,
    @JvmField val icon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): WellBeingDimensionContainerBinding {
            // The two-argument inflate attaches to parent and returns parent, so the layout's own
            // root is never kept. parent must already be the view that should host the row.
            inflater.inflate(R.layout.well_being_dimension_container, parent)
            // Lookups start at parent, which may hold other children. If parent already holds an
            // earlier copy of this layout, findViewById returns the first match in the tree, which
            // can belong to that earlier copy.
            return WellBeingDimensionContainerBinding(
                parent,
                find(parent, R.id.well_being_dimension_chart),
                find(parent, R.id.well_being_dimension_title),
                find(parent, R.id.well_being_dimension_value),
                find(parent, R.id.well_being_dimension_icon),
            )
        }

        /**
         * T is inferred from the constructor parameter being filled. A missing id throws with its
         * full resource name.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
