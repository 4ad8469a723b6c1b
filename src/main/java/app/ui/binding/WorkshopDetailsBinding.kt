/*
 * Gives typed access to the workshop details layout: a coordinator root with an app bar and a
 * scrolling body holding a title, description, video section, cohort radio group and two rounded
 * buttons. inflate creates the tree and passes its root to bind. bind casts the root, then fills
 * each constructor argument through find, so the binding exists only when every listed id
 * resolves. The @JvmField properties appear to Java callers as plain public fields.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.material.appbar.AppBarLayout

/** Binding of layout workshop_details: the workshop details screen's app bar and scrolling content. */
class WorkshopDetailsBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val toolbar: BuToolbar,
    @JvmField val title: TextView,
    @JvmField val description: TextView,
    @JvmField val videoSection: LinearLayout,
    @JvmField val videoPreview: ImageView,
    @JvmField val watchButton: RoundedButton,
    @JvmField val registeredText: TextView,
    @JvmField val cohortSection: LinearLayout,
    @JvmField val cohorts: RadioGroup,
    @JvmField val registerButton: RoundedButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WorkshopDetailsBinding {
            val view = inflater.inflate(R.layout.workshop_details, parent, false)
            // With a null parent the safe call skips attaching, so the view is returned unattached
            // even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root cast runs first, then lookups follow the argument order as written. The first
         * missing id, for example workshop_cohorts, throws with its resource name, and the later
         * ids are not searched.
         */
        @JvmStatic
        fun bind(view: View): WorkshopDetailsBinding = WorkshopDetailsBinding(
            rootView = view as CoordinatorLayout,
            appBarLayout = find(view, R.id.app_bar_layout),
            scrollView = find(view, R.id.scroll_view),
            toolbar = find(view, R.id.workshop_toolbar),
            title = find(view, R.id.workshop_title),
            description = find(view, R.id.workshop_description),
            videoSection = find(view, R.id.workshop_video_section),
            videoPreview = find(view, R.id.workshop_video_preview),
            watchButton = find(view, R.id.workshop_watch_button),
            registeredText = find(view, R.id.workshop_registered_text),
            cohortSection = find(view, R.id.workshop_cohort_section),
            cohorts = find(view, R.id.workshop_cohorts),
            registerButton = find(view, R.id.workshop_register_button),
        )

        /**
         * The expected class comes from the parameter being filled, so a mismatched view fails
         * with ClassCastException at the call in bind.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
