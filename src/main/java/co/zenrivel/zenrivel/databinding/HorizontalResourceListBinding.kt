/*
 * Builds the typed view for horizontal_resource_list. inflate creates the tree, and bind checks
 * that the root is a FrameLayout and that recycler_view exists inside it. The binding keeps both
 * views.
 */
package co.zenrivel.zenrivel.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout horizontal_resource_list: a horizontal list of resources. */
class HorizontalResourceListBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HorizontalResourceListBinding {
            val view = inflater.inflate(R.layout.horizontal_resource_list, parent, false)
            // With a null parent the view comes back unattached, even when attachToParent is true.
            // Inflating with the parent but false still lets it supply layout parameters.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): HorizontalResourceListBinding = HorizontalResourceListBinding(
            rootView = view as FrameLayout,
            recyclerView = find(view, R.id.recycler_view),
        )

        /**
         * T is inferred from the constructor parameter it fills. A lookup that finds nothing
         * throws NullPointerException carrying the id's resource name.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
