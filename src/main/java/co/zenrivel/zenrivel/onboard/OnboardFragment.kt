/*
 * Shows the onboarding web view on top of AssessmentFragment, with a view model built from the
 * WEB_URL_KEY argument. Navigation events from the base class either open the main screen or open
 * another web view page. The main screen is opened after any path is forwarded to MainNavGraph's
 * view model, and onboarding is dropped from the back stack. In onViewCreated the web view
 * receives this fragment's permission controller, the extra container is hidden, and a page view
 * is tracked.
 */
package co.zenrivel.zenrivel.onboard

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.navigation.AssessmentIncompleteViewModel
import assessmentmodel.LaunchNavigationPath
import app.navigation.LaunchNewWebView
import app.activity.BackPressHandler
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.permissions.PermissionController
import co.zenrivel.zenrivel.sessions.schedule.assessment.AssessmentFragment
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.webview.webViewBundle
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import app.ui.binding.WebViewBinding
import co.zenrivel.zenrivel.NavigationEvent
import tracking.trackEvent

class OnboardFragment : AssessmentFragment<AssessmentIncompleteViewModel>() {

    /**
     * Only LaunchNavigationPath and LaunchNewWebView are handled; any other event type is ignored
     * here.
     */
    override fun handleNavigation(navigation: NavigationEvent) {
        if (navigation is LaunchNavigationPath) {
            val path = navigation.path

            // A null path skips the forward, but navigation to the main screen still happens
            // below.
            path?.let {
                MainNavGraph.viewModel(requireActivity()).navigateTo(path)
            }

            // Pops up to and including onboardingFragment, so pressing back from the main screen
            // cannot return to onboarding.
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.onboardingFragment, true)
                .build()

            findNavController().navigate(
                R.id.mainFragment,
                Bundle(),
                options
            )
        } else if (navigation is LaunchNewWebView) {
            val navController = findNavController()
            val bundle = webViewBundle(navigation.url)

            // Pops everything above an existing web view entry, and launchSingleTop reuses that
            // entry instead of stacking another copy for each launch.
            val options = navOptions {
                popUpTo(R.id.fragmentOnboardingProgressWebView)
                launchSingleTop = true
            }

            navController.navigate(
                R.id.fragmentOnboardingProgressWebView,
                bundle,
                options
            )
        }
    }

    /**
     * Created once per fragment instance and handed to the web view in onViewCreated.
     */
    private val permissionRequestManager = PermissionController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 21))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the base class inflated a WebViewBinding; any other binding throws
        // ClassCastException.
        val fragmentBinding = binding as WebViewBinding

        fragmentBinding.webView.setPermissionRequestManager(permissionRequestManager)

        // Hide the extra container during onboarding
        (fragmentBinding.extra.c as View).isGone = true

        // Skipped when state is restored, for example after rotation, so one visit is tracked
        // once.
        if (savedInstanceState == null) {
            val pageViewedEvent = PageViewed(pageName = PageName.MOBILE_ONBOARDING_WEB_VIEW)
            analytics.trackEvent(pageViewedEvent)
        }
    }

    /**
     * The !! throws NullPointerException if the fragment was opened without a WEB_URL_KEY string
     * argument.
     */
    override fun createModel(): LifecycleViewModel =
        AssessmentIncompleteViewModel(getArgumentsOrEmpty().getString("WEB_URL_KEY")!!)
}
