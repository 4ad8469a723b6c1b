/*
 * Gives typed access to the views of layout coach_selection. inflate inflates the layout without
 * attaching it and, when asked, adds it to the parent itself. bind then looks up each view by id
 * and groups the toolbar and its shadow in the nested Toolbar holder.
 */
package co.zenrivel.zenrivel.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.material.tabs.TabLayout

/** Binding of layout coach_selection: the recommended coaches, one page and one avatar tab each. */
class CoachSelectionBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val tabLayout: TabLayout,
    @JvmField val progressIndicator: ProgressBar,
    @JvmField val viewPager: ViewPager,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The toolbar and the shadow under it. */
    class Toolbar(@JvmField val toolbarLayout: BuToolbar, @JvmField val toolbarShadow: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CoachSelectionBinding {
            // Passing false stops the inflater from attaching the view, so the view is added at
            // most once, on the next line.
            val view = inflater.inflate(R.layout.coach_selection, parent, false)
            // With a null parent nothing is added, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): CoachSelectionBinding = CoachSelectionBinding(
            rootView = view as LinearLayout,
            toolbar = Toolbar(find(view, R.id.coach_selection_toolbar), find(view, R.id.coach_selection_toolbar_shadow)),
            tabLayout = find(view, R.id.tab_layout),
            progressIndicator = find(view, R.id.progress_indicator),
            viewPager = find(view, R.id.view_pager),
        )

        /**
         * Throws with the resource name when the layout lacks one of the ids, rather than binding
         * a null view; bind also throws ClassCastException if the root is not a LinearLayout.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
