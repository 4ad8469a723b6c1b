/*
 * Gives typed access to one row of the f_insight_chart layout. inflateRoot is the only factory: it
 * both inflates the row and finds the chart, label, icon and divider through find. Callers that
 * want the row inside a parent must add getRoot themselves.
 */
package charts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import com.github.mikephil.charting.charts.PieChart

/** Binding of layout f_insight_chart: one trait row with its score ring, label, icon and divider. */
class FInsightChartBinding(
    private val rootView: LinearLayout,
    @JvmField val chart: PieChart,
    @JvmField val label: TextView,
    @JvmField val icon: ImageView,
    @JvmField val divider: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Inflates the row without attaching it; [parent] only supplies layout parameters. */
        @JvmStatic
        fun inflateRoot(inflater: LayoutInflater, parent: ViewGroup?): FInsightChartBinding {
            // The cast to LinearLayout happens here, so a layout with another root type throws
            // ClassCastException before any child is looked up.
            val view = inflater.inflate(R.layout.f_insight_chart, parent, false) as LinearLayout
            return FInsightChartBinding(
                view,
                find(view, R.id.insight_chart),
                find(view, R.id.insight_chart_label),
                find(view, R.id.insight_chart_icon),
                find(view, R.id.insight_chart_divider),
            )
        }

        /**
         * A missing child throws NullPointerException naming its resource id.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
