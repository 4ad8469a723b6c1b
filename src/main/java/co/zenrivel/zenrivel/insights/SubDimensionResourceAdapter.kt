/*
 * Renders the sub-dimension list in two row kinds: score charts, and score items that carry a
 * horizontal list of resource cards. getItemViewType picks the kind from each item's class,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item back to the
 * class its holder expects, so items and view types must stay in step. The items list is swapped
 * whole from outside and raises no change notice itself, so whoever sets it must notify the
 * adapter. Resource card clicks travel through the LambdaDispatcher given to the constructor.
 */
package co.zenrivel.zenrivel.insights

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.compose.material3.UiHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.settings.ScreenBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.discover.HorizontalCardListView
import co.zenrivel.zenrivel.discover.ResourceAdapter
import co.zenrivel.zenrivel.views.widgets.PillView
import com.github.mikephil.charting.charts.PieChart
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_common.s3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.ResourceCards
import app.lambda.LambdaDispatcher

class SubDimensionResourceAdapter(val clickListener: LambdaDispatcher) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type codes; every item that is not a SubdimensionScoreItem is given TYPE_CHART.
         */
        const val TYPE_CHART = 100
        const val TYPE_SCORE = 200
    }

    var items: List<InsightsDisplayItem> = listOf()

    /**
     * Anything other than a SubdimensionScoreItem maps to TYPE_CHART, so onBindViewHolder later
     * casts it to ScoreChartData, and an item of any third class fails there with a
     * ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SubdimensionScoreItem -> TYPE_SCORE
            else -> TYPE_CHART
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_CHART) {
            val binding = ScreenBinding.inflateChart(LayoutInflater.from(parent.context), parent)
            return InsightsCardViewHolder(binding)
        }
        // Score rows are inflated from a layout resource and their child views are looked up one
        // at a time; missingId is set before each lookup, so if any lookup gives null the nested
        // checks fall through still holding the ID of the first missing view.
        val view = UiHelpers.inflate(parent, 2131558793, parent, false)
        var missingId = 2131362520
        val circularProgress: PieChart? = J2_2.a(2131362520, view) as PieChart?
        if (circularProgress != null) {
            missingId = 2131362521
            val dimensionLabel: TextView? = J2_2.a(2131362521, view) as TextView?
            if (dimensionLabel != null) {
                missingId = 2131363624
                val subDimensionRecycler: HorizontalCardListView? = J2_2.a(2131363624, view) as HorizontalCardListView?
                if (subDimensionRecycler != null) {
                    missingId = 2131364029
                    val header: TextView? = J2_2.a(2131364029, view) as TextView?
                    if (header != null) {
                        missingId = 2131364104
                        val pillText: PillView? = J2_2.a(2131364104, view) as PillView?
                        if (pillText != null) {
                            // Reached only when all five views were found; they are bundled with
                            // the root ConstraintLayout into the binding the layout holder keeps.
                            val binding = a0_2(
                                view as ConstraintLayout,
                                circularProgress, dimensionLabel, subDimensionRecycler, header, pillText, 11
                            )
                            return InsightsLayoutViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, e.g. if the header is absent missingId still
        // holds the header's ID, and getResourceName turns that ID into a readable name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount() = items.size

    /**
     * A holder can be reused for another position, so each branch resets everything it shows
     * instead of relying on state from an earlier bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]
        when (holder) {
            is InsightsCardViewHolder -> {
                val chartData = item as ScoreChartData
                // Medium spacing is applied left and right with none at top or bottom, and it is
                // set on every bind.
                val dimens = holder.itemView.resources.getDimensionPixelSize(R.dimen.spaces_medium)
                holder.itemView.setPadding(dimens, 0, dimens, 0)

                val subDimension = chartData.subdimensionScore
                val binding = holder.binding
                (binding.values as ImageView).visibility = View.GONE
                (binding.extra as TextView).text = subDimension.label
                s3_2.b(binding.state as PieChart, subDimension.score, holder.itemView.context)
            }
            is InsightsLayoutViewHolder -> {
                val scoreItem = item as SubdimensionScoreItem
                // True when the list holds more than one item: with two items the label and chart
                // are shown on every score row, while a single item hides both.
                val isOneScore = items.size > 1
                val clickListener = clickListener
                val subdimension = scoreItem.subdimension

                // d: score chart, e: dimension label, f: resource list, g: header, h: months-to-change pill
                with(holder.binding)
                {

                    // Visibility is set in both branches because a recycled holder may still carry
                    // the previous row's visibility.
                    if (isOneScore) {
                        (e as TextView).visibility = View.VISIBLE
                        (d as PieChart).visibility = View.VISIBLE
                        (e as TextView).text = subdimension.label
                        val context = holder.itemView.context
                        s3_2.b(d as PieChart, subdimension.score, context)
                    } else {
                        (e as TextView).visibility = View.GONE
                        (d as PieChart).visibility = View.GONE
                    }

                    (g as TextView).text = holder.itemView.context.getString(R.string.subdimension_header, subdimension.label)
                    (h as PillView).setText(holder.itemView.context.getString(R.string.resource_header, subdimension.monthsToChange))

                    // A new ResourceAdapter is made on every bind and replaces the card list's
                    // earlier adapter; the adapter's own dispatcher is wrapped so card clicks
                    // route back through it.
                    val adapter = ResourceAdapter(LambdaDispatcher(clickListener, 5))

                    (f as HorizontalCardListView).recyclerView.adapter = adapter
                    // Submitted after the adapter is attached to the card list, one card per resource.
                    adapter.submitList(ResourceCards.of(scoreItem.resources))
                }
            }
        }

    }
}
