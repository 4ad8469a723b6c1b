package co.zenrivel.zenrivel.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

/** The sign-in activity: the login flow, or the web onboarding when started with its url. */
class IntroScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = R.id.content }
        setContentView(container)
        val navHost = if (savedInstanceState == null) {
            NavHostFragment().also { supportFragmentManager.beginTransaction().replace(R.id.content, it).setPrimaryNavigationFragment(it).commitNow() }
        } else {
            supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment
        }
        val navController = navHost.navController
        val graph = navController.navInflater.inflate(R.navigation.login_graph)
        val onboardingUrl = intent.getStringExtra(ONBOARDING_URL_KEY)
        val args = intent.extras ?: Bundle()
        if (onboardingUrl != null) {
            graph.setStartDestination(R.id.onboardingFragment)
            args.putString("WEB_URL_KEY", onboardingUrl)
        }
        navController.setGraph(graph, args)
        // Signing in here (password, SSO or Google) sets the shared auth state; the app then starts afresh from the splash.
        val authState = MainNavGraph.viewModel(this).authState
        if (authState.value != true) authState.observe(this) { if (it) { startActivity(MainNavGraph.restartIntent(this)); finish() } }
    }

    companion object {
        /** The web login url to show when the member's program can't sign in here. */
        const val ARG_FORCE_LOGIN_PATH = "ALERT_WEB_URL_KEY"
        const val ARG_COMPLETE_INIT = "ARG_COMPLETE_INIT"
        private const val ONBOARDING_URL_KEY = "ONBOARDING_URL_KEY"

        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, IntroScreenActivity::class.java)

        @JvmStatic
        fun getOnboardingStartIntent(context: Context, url: String): Intent =
            getStartIntent(context).putExtra(ONBOARDING_URL_KEY, url)
    }
}
