/*
 * Builds the typed views of list_coaching_circle_curriculum_week, including a nested
 * HorizontalResourceListBinding for the included resource_list. inflate creates the tree and
 * delegates to bind. bind casts the root, looks up the eight child views in argument order and
 * wraps the resource_list view in its own binding.
 */
package co.zenrivel.zenrivel.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout list_coaching_circle_curriculum_week: one curriculum week of a coaching circle, expandable to its description and resources. */
class ListCoachingCircleCurriculumWeekBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val header: LinearLayout,
    @JvmField val weekLabel: TextView,
    @JvmField val titleView: TextView,
    @JvmField val icon: ImageView,
    @JvmField val expandedContent: LinearLayout,
    @JvmField val descriptionView: TextView,
    @JvmField val resourcesLabel: TextView,
    @JvmField val resourceList: HorizontalResourceListBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListCoachingCircleCurriculumWeekBinding {
            val view = inflater.inflate(R.layout.list_coaching_circle_curriculum_week, parent, false)
            // A null parent leaves the view unattached without error, even when attachToParent is
            // true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Named arguments are evaluated in the order written, so the LinearLayout cast runs before
         * any lookup. When several ids are absent, the exception names the first in this order,
         * for example header before week_label.
         */
        @JvmStatic
        fun bind(view: View): ListCoachingCircleCurriculumWeekBinding = ListCoachingCircleCurriculumWeekBinding(
            rootView = view as LinearLayout,
            header = find(view, R.id.header),
            weekLabel = find(view, R.id.week_label),
            titleView = find(view, R.id.title_view),
            icon = find(view, R.id.icon),
            expandedContent = find(view, R.id.expanded_content),
            descriptionView = find(view, R.id.description_view),
            resourcesLabel = find(view, R.id.resources_label),
            resourceList = HorizontalResourceListBinding.bind(find(view, R.id.resource_list)),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
