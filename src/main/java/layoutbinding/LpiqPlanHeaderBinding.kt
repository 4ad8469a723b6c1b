/*
 * Holds the plan header's root and its two text views, found once. inflate builds the layout and
 * hands its root to bind, which casts the root to LinearLayout and finds each child by id,
 * throwing with the resource name of any missing id.
 */
package layoutbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout lpiq_plan_header: a section header of the coaching plan. */
class LpiqPlanHeaderBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val titleText: TextView,
    @JvmField val descriptionText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LpiqPlanHeaderBinding {
            // Passing false makes inflate return the layout's own root rather than the parent,
            // which is what bind needs.
            val view = inflater.inflate(R.layout.lpiq_plan_header, parent, false)
            // A null parent leaves the view detached even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): LpiqPlanHeaderBinding = LpiqPlanHeaderBinding(
            rootView = view as LinearLayout,
            titleText = find(view, R.id.title_text),
            descriptionText = find(view, R.id.description_text),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
