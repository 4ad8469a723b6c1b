/*
 * Wraps the inflated reports layout so callers reach its toolbar, refresh layout and list through
 * typed fields, and getRoot hands back the LinearLayout root for placing the screen.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

/** View binding of layout reports: the toolbar and the pull-to-refresh list of assessment reports. */
class ReportsBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: BuToolbar,
    @JvmField val swipeRefresh: TestableSwipeRefreshLayout,
    @JvmField val reportsList: EmptyViewRecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReportsBinding {
            // Passing parent while attachToParent is false lets the inflater give the root layout
            // parameters from parent without adding it yet.
            val view = inflater.inflate(R.layout.reports, parent, false)
            // The view is attached here instead, and with a null parent nothing is attached,
            // whatever the flag.
            if (attachToParent) parent?.addView(view)
            // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
            return ReportsBinding(
                view as LinearLayout,
                view.findViewById(R.id.reports_toolbar),
                view.findViewById(R.id.reports_swipe_refresh),
                view.findViewById(R.id.reports_list),
            )
        }
    }
}
