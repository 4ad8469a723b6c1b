/*
 * Routes the user onward once a session activity returns its result. If the returned intent
 * carries a feedback URL, the handler opens the global web view on that URL as the session rating
 * page, which exits to the sessions list. If the intent has no URL, it logs an error and goes
 * straight to the sessions list. It does this through the current main navigation activity when
 * there is one, or by starting that activity. A result with no data intent changes nothing.
 */
package co.zenrivel.zenrivel.videochat

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import co.zenrivel.zenrivel.webview.WebFragment
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import logging.Logs

/**
 * Opens the post-session feedback page, or falls back to the sessions list when no feedback URL is returned.
 */
class SessionFeedbackResultHandler(
    val fragment: LoadingFragment<*, *>,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val intent: Intent? = result.data
        // With no result intent, neither the feedback page nor the sessions list is opened.
        if (intent != null) {
            val feedbackUrl: String? = intent.getStringExtra("SESSION_FEEDBACK_URL_KEY")
            if (feedbackUrl != null) {
                val args =
                    WebFragment.WebViewArgs(
                        webUrl = feedbackUrl,
                        pageName = PageName.SESSION_RATING,
                        toolbarTitle = DisplayTextResId(2132018131),
                        exitNavigation = NavigationPath.SessionsListPath,
                    )
                val bundle = Bundle()
                // putSerializable requires WebViewArgs to be Serializable; the args travel under
                // ARG_KEY.
                bundle.putSerializable("ARG_KEY", args)
                fragment.findNavController().navigate(
                    R.id.action_to_global_web_view,
                    bundle,
                    navOptions {
                        androidx.compose.material3.UiHelpers.applyNavAnimations(this)
                    },
                )
                // Returning here keeps the sessions-list fallback below from running as well.
                return
            }
            Logs.e("No post session feedback URL. Navigating to session list")
            val path: NavigationPath = NavigationPath.SessionsListPath
            val sourceActivity: BaseActivity = fragment.getBaseActivity()
            // Inside MainNavGraphActivity the path goes to its navigation view model directly;
            // from any other activity a new intent carries the path under NAVIGATION_PATH_KEY.
            if (sourceActivity is MainNavGraphActivity) {
                MainNavGraph.viewModel(sourceActivity).navigateTo(path)
                e3_2.a(sourceActivity).popToHomeOrFinish(sourceActivity)
            } else {
                val navigationIntent = Intent(sourceActivity, MainNavGraphActivity::class.java)
                navigationIntent.putExtra("NAVIGATION_PATH_KEY", path)
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainNavGraphActivity in the task
                // and clears what sits above it, instead of stacking a second copy.
                navigationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                sourceActivity.startActivity(navigationIntent)
            }
        }
    }
}
