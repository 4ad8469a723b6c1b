/*
 * Wraps a LinearLayout-rooted screen holding a toolbar, a nested scroll view and three
 * InsightsTopTraitsView panels. The companion's inflate is its only factory, so wrapping a view
 * that is already inflated means calling the constructor with each child.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

/** Binding of layout insights_mbo: the mindsets, behaviours and outcomes of the whole-person assessment. */
class InsightsMboBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: BuToolbar,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val mindsetsView: InsightsTopTraitsView,
    @JvmField val behavioursView: InsightsTopTraitsView,
    @JvmField val outcomesView: InsightsTopTraitsView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InsightsMboBinding {
            // Inflating against the parent but with attachToRoot false lets the parent build the
            // root's LayoutParams, while the call still returns the inflated root rather than the
            // parent.
            val view = inflater.inflate(R.layout.insights_mbo, parent, false)
            // With a null parent the safe call skips addView even when attachToParent is true, so
            // the view comes back detached and no exception is raised.
            if (attachToParent) parent?.addView(view)
            return InsightsMboBinding(
                view as LinearLayout,
                view.findViewById(R.id.insights_mbo_toolbar),
                view.findViewById(R.id.insights_mbo_scroll_view),
                view.findViewById(R.id.insights_mbo_mindsets),
                view.findViewById(R.id.insights_mbo_behaviours),
                view.findViewById(R.id.insights_mbo_outcomes),
            )
        }
    }
}
