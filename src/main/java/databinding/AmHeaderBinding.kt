/*
 * Binds the am_header layout: inflate builds the view tree and hands it to bind, which casts the
 * root to FrameLayout and looks up the header include and the toolbar by id. A missing view fails
 * at once with the resource name of its id, so a layout change surfaces when the binding is made.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

/** Binding of layout am_header: the appointments header with its toolbar. */
class AmHeaderBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val amHeaderInclude: LinearLayout,
    @JvmField val toolbar: BuToolbar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AmHeaderBinding {
            // Passing false keeps the inflater from attaching, so the next line decides whether
            // the view is added.
            val view = inflater.inflate(R.layout.am_header, parent, false)
            // With a null parent, attachToParent has no effect.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): AmHeaderBinding = AmHeaderBinding(
            rootView = view as FrameLayout,
            amHeaderInclude = find(view, R.id.am_header_include),
            toolbar = find(view, R.id.toolbar),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
