/*
 * Wraps the views of the coaching circle details screen, so callers get typed references instead
 * of calling findViewById themselves. inflate builds the layout and passes it to bind. bind casts
 * the root and looks up each child by ID through find, and a missing ID stops binding with an
 * exception that names that resource. @JvmField turns each property into a plain public field for
 * Java callers.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/** Binding of layout coaching_circle_details: the coaching circle details screen with its header, tabs, pager and action buttons. */
class CoachingCircleDetailsBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val debugIcon: ImageView,
    @JvmField val appBar: AppBarLayout,
    @JvmField val toolbar: BuToolbar,
    @JvmField val toolbarTitle: TextView,
    @JvmField val gcdInitialLoadingIndicator: ProgressBar,
    @JvmField val container: FrameLayout,
    @JvmField val gcdContentContainer: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val facilitator: TextView,
    @JvmField val scheduledPill: LinearLayout,
    @JvmField val scheduledText: TextView,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val actionButton: RoundedButton,
    @JvmField val coachingCircleDetailsRoot: ScrollView,
    @JvmField val coachingCircleDetailsHeader: LinearLayout,
    @JvmField val coachingCircleImage: ImageView,
    @JvmField val detailsMarketingBanner: FrameLayout,
    @JvmField val customActionButtonWrapper: FrameLayout,
    @JvmField val customActionButton: RoundedButton,
    @JvmField val coachingCircleDetailsChatButton: RoundedButton,
) : ViewBinding {
    /**
     * The root is the LinearLayout. coachingCircleDetailsRoot is a separate ScrollView found by
     * ID, not the root.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CoachingCircleDetailsBinding {
            // attachToRoot is false, so the parent only supplies layout params here. Adding the
            // view to the parent happens on the next line, and only when asked.
            val view = inflater.inflate(R.layout.coaching_circle_details, parent, false)
            // If attachToParent is true but parent is null, the safe call skips addView, and the
            // binding is returned with its root detached instead of failing.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Named arguments are evaluated in the order written, so the root cast runs first. A root
         * that is not a LinearLayout throws ClassCastException before any ID is checked, and the
         * first missing ID in this list is the one reported.
         */
        @JvmStatic
        fun bind(view: View): CoachingCircleDetailsBinding = CoachingCircleDetailsBinding(
            rootView = view as LinearLayout,
            debugIcon = find(view, R.id.debug_icon),
            appBar = find(view, R.id.app_bar),
            toolbar = find(view, R.id.toolbar),
            toolbarTitle = find(view, R.id.toolbar_title),
            gcdInitialLoadingIndicator = find(view, R.id.gcd_initial_loading_indicator),
            container = find(view, R.id.container),
            gcdContentContainer = find(view, R.id.gcd_content_container),
            title = find(view, R.id.title),
            subtitle = find(view, R.id.subtitle),
            facilitator = find(view, R.id.facilitator),
            scheduledPill = find(view, R.id.scheduled_pill),
            scheduledText = find(view, R.id.scheduled_text),
            tabLayout = find(view, R.id.tab_layout),
            viewPager = find(view, R.id.view_pager),
            actionButton = find(view, R.id.action_button),
            coachingCircleDetailsRoot = find(view, R.id.coaching_circle_details_root),
            coachingCircleDetailsHeader = find(view, R.id.coaching_circle_details_header),
            coachingCircleImage = find(view, R.id.coaching_circle_image),
            detailsMarketingBanner = find(view, R.id.details_marketing_banner),
            customActionButtonWrapper = find(view, R.id.custom_action_button_wrapper),
            customActionButton = find(view, R.id.custom_action_button),
            coachingCircleDetailsChatButton = find(view, R.id.coaching_circle_details_chat_button),
        )

        /**
         * T is inferred from the parameter that each result is passed to. A view found under the
         * ID but of another class is not caught here; it fails with ClassCastException at the call
         * site instead of raising this NullPointerException.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
