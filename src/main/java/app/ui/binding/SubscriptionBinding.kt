/*
 * Wraps the inflated subscription layout, exposing its toolbar, progress view and list through
 * typed properties. inflate creates the views and passes them to bind, which looks each one up
 * through find and fails fast if any is missing.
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
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

/** Binding of layout subscription: the subscription screen. */
class SubscriptionBinding(
    val rootView: LinearLayout,
    val toolbar: BuToolbar,
    val progressView: ProgressBar,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubscriptionBinding {
            val view = inflater.inflate(R.layout.subscription, parent, false)
            // Because of the safe call, a null parent with attachToParent true skips attaching
            // instead of throwing.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): SubscriptionBinding = SubscriptionBinding(
            rootView = view as LinearLayout,
            toolbar = find(view, R.id.toolbar),
            progressView = find(view, R.id.progress_view),
            recyclerView = find(view, R.id.recycler_view),
        )

        /**
         * T is taken from the property being filled, so a view of another class fails with
         * ClassCastException where bind uses it, not with this message.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
