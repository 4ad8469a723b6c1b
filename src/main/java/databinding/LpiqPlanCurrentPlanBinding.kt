/*
 * Wraps the lpiq_plan_current_plan layout, whose root LinearLayout is the binding's only view.
 * inflate builds the tree, adds it to parent only when attachToParent is true and a parent exists,
 * and then passes it to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout lpiq_plan_current_plan: the current plan row of the coaching plan. */
class LpiqPlanCurrentPlanBinding(
    @JvmField val rootView: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LpiqPlanCurrentPlanBinding {
            val view = inflater.inflate(R.layout.lpiq_plan_current_plan, parent, false)
            // When parent is null and attachToParent is true, the safe call skips addView, so the
            // view is returned detached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): LpiqPlanCurrentPlanBinding = LpiqPlanCurrentPlanBinding(
            rootView = view as LinearLayout,
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
