/*
 * Gives typed access to the well_being_insights layout and groups part of it into two holder
 * objects, Texts and Section, which are built together with the binding. inflate creates the view
 * tree and hands it to bind. bind casts the root to LinearLayout and fills every field, including
 * each nested holder, by calling findViewById on that root. All fields are public JvmFields, so
 * callers read the five WellBeingDimensionView fields and the holders' views directly.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.insights.views.WellBeingDimensionView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.github.mikephil.charting.charts.LineChart

/** View binding of layout well_being_insights: one WHO-5 result, its score texts, trend section and sub-dimensions. */
class WellBeingInsightsBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: BuToolbar,
    @JvmField val nsv: NestedScrollView,
    @JvmField val date: TextView,
    @JvmField val texts: Texts,
    @JvmField val section: Section,
    @JvmField val mood: WellBeingDimensionView,
    @JvmField val calm: WellBeingDimensionView,
    @JvmField val vigor: WellBeingDimensionView,
    @JvmField val rest: WellBeingDimensionView,
    @JvmField val engagement: WellBeingDimensionView,
    @JvmField val historyButton: Button,
) : ViewBinding {
    /**
     * The outer LinearLayout is the root, and the nested holders' root and container fields are
     * views inside it.
     */
    override fun getRoot(): View = rootView

    /** The score, the well-being type's name, text and image, and the private chat text. */
    class Texts(
        @JvmField val root: LinearLayout,
        @JvmField val scoreText: TextView,
        @JvmField val dimensionName: TextView,
        @JvmField val copyText: TextView,
        @JvmField val image: ImageView,
        @JvmField val seeMore: TextView,
        @JvmField val privateWellbeingManagerChat: TextView,
    )

    /** The score trend: its title, chart and button. */
    class Section(
        @JvmField val container: LinearLayout,
        @JvmField val title: TextView,
        @JvmField val chart: LineChart,
        @JvmField val button: Button,
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WellBeingInsightsBinding {
            // The view is inflated with attach false, so parent only provides layout parameters;
            // the next line attaches it when attachToParent is true and parent is not null.
            val view = inflater.inflate(R.layout.well_being_insights, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Fills the constructors by position, so the order of the findViewById calls must match
         * the parameter order. Each call's view type is taken from the parameter it fills. A root
         * that is not a LinearLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): WellBeingInsightsBinding = WellBeingInsightsBinding(
            view as LinearLayout,
            view.findViewById(R.id.wb_toolbar),
            view.findViewById(R.id.wb_nsv),
            view.findViewById(R.id.wb_date),
            Texts(
                view.findViewById(R.id.wb_texts),
                view.findViewById(R.id.wb_score_text),
                view.findViewById(R.id.wb_dimension_name),
                view.findViewById(R.id.wb_copy_text),
                view.findViewById(R.id.wb_image),
                view.findViewById(R.id.wb_see_more),
                view.findViewById(R.id.wb_private_chat),
            ),
            Section(
                view.findViewById(R.id.wb_section),
                view.findViewById(R.id.wb_section_title),
                view.findViewById(R.id.wb_section_chart),
                view.findViewById(R.id.wb_section_button),
            ),
            view.findViewById(R.id.wb_mood),
            view.findViewById(R.id.wb_calm),
            view.findViewById(R.id.wb_vigor),
            view.findViewById(R.id.wb_rest),
            view.findViewById(R.id.wb_engagement),
            view.findViewById(R.id.wb_history_button),
        )
    }
}
