/*
 * Inflates layout_traits_bubbles into a given parent and binds the trait icon, the title and the
 * LinearLayout container for rows. getRoot returns that parent, because the inflated views are
 * added straight into it rather than kept under a root of their own.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout layout_traits_bubbles, inflated into its parent: the trait's icon and title and the rows' container. */
class LayoutTraitsBubblesBinding(
    private val rootView: ViewGroup,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView,
    @JvmField val container: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LayoutTraitsBubblesBinding {
            inflater.inflate(R.layout.layout_traits_bubbles, parent)
            return LayoutTraitsBubblesBinding(
                parent,
                find(parent, R.id.traits_icon),
                find(parent, R.id.traits_title),
                find(parent, R.id.traits_container),
            )
        }

        /**
         * Resolves one required child. A null lookup throws NullPointerException carrying the id's
         * resource name, so the first missing view stops inflate.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
