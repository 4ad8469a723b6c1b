package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import com.google.android.material.appbar.AppBarLayout

/** Binding of layout workshop_details: the workshop details screen's app bar and scrolling content. */
class WorkshopDetailsBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val scrollView: NestedScrollView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WorkshopDetailsBinding {
            val view = inflater.inflate(R.layout.workshop_details, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): WorkshopDetailsBinding = WorkshopDetailsBinding(
            rootView = view as CoordinatorLayout,
            appBarLayout = find(view, R.id.app_bar_layout),
            scrollView = find(view, R.id.scroll_view),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
