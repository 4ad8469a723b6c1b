/*
 * Builds the plan screen binding from a LinearLayout root, grouping toolbar, cover and tooltip
 * views into holder classes beside a list and a progress bar. All ten lookups go through find on
 * the one root; the holders only receive the views and inflate nothing.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout plan: the plan screen. */
class PlanBinding(
    val rootView: LinearLayout,
    val toolbar: PlanToolbarBinding,
    val planCover: PlanCoverBinding,
    val planTooltipLayout: PlanTooltipLayoutBinding,
    val planList: RecyclerView,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlanBinding {
            val view = inflater.inflate(R.layout.plan, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): PlanBinding = PlanBinding(
            rootView = view as LinearLayout,
            toolbar = PlanToolbarBinding(
                find(view, R.id.plan_toolbar),
                find(view, R.id.plan_toolbar_back),
                find(view, R.id.plan_toolbar_title),
                find(view, R.id.plan_toolbar_action),
            ),
            planCover = PlanCoverBinding(find(view, R.id.plan_cover), find(view, R.id.plan_cover_avatar)),
            planTooltipLayout = PlanTooltipLayoutBinding(
                find(view, R.id.plan_tooltip_layout),
                find(view, R.id.plan_tooltip_icon_button),
            ),
            planList = find(view, R.id.plan_list),
            progressBar = find(view, R.id.plan_progress_bar),
        )

        /**
         * Throws NullPointerException naming the id; arguments are evaluated top to bottom, so the
         * first absent id in bind's list is the one reported.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
