/*
 * Wraps a LinearLayout root holding a TabLayout, a ProgressBar and a ViewPager2; inflate and bind
 * both fill it through find.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import co.zenrivel.zenrivel.R
import com.google.android.material.tabs.TabLayout

/** Binding of layout manage_insights_tab_container: the manage insights tabs. */
class ManageInsightsTabContainerBinding(
    val rootView: LinearLayout,
    val tabLayout: TabLayout,
    val progressIndicator: ProgressBar,
    val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ManageInsightsTabContainerBinding {
            val view = inflater.inflate(R.layout.manage_insights_tab_container, parent, false)
            // With a null parent the safe call skips addView even when attachToParent is true,
            // returning a detached view.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ManageInsightsTabContainerBinding = ManageInsightsTabContainerBinding(
            rootView = view as LinearLayout,
            tabLayout = find(view, R.id.tab_layout),
            progressIndicator = find(view, R.id.progress_indicator),
            viewPager = find(view, R.id.view_pager),
        )

        /**
         * T takes the type of the parameter the result feeds; an absent id throws
         * NullPointerException with the id's full resource name.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
