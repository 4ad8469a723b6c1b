/*
 * Binds layout f_insight_section. inflate builds the tree and hands it to bind, which casts the
 * root and fetches the separator, title and description by id, throwing for the first one absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout f_insight_section: a section header of the traits view, with its separator, title and description. */
class FInsightSectionBinding(
    private val rootView: LinearLayout,
    @JvmField val txtSeparator: View,
    @JvmField val txtTitle: TextView,
    @JvmField val txtDescription: TextView,
) : ViewBinding {
    /**
     * Returns LinearLayout, narrower than the interface's View, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FInsightSectionBinding {
            val view = inflater.inflate(R.layout.f_insight_section, parent, false)
            // A null parent leaves the root unattached whatever attachToParent says.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Positional arguments run left to right. A wrong root fails the cast before any missing
         * child is reported.
         */
        @JvmStatic
        fun bind(view: View): FInsightSectionBinding = FInsightSectionBinding(
            view as LinearLayout,
            find(view, R.id.insight_section_separator),
            find(view, R.id.insight_section_title),
            find(view, R.id.insight_section_description),
        )

        /**
         * T is inferred from the parameter each call fills, so txtSeparator accepts any View while
         * the two texts need TextViews.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
