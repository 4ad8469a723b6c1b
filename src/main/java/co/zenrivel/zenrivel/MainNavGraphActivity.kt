package co.zenrivel.zenrivel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import actions.OpenArtifact
import actions.OpenConversation
import actions.actionRegistry
import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import com.google.android.material.snackbar.Snackbar
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import app.ui.binding.FragmentHostBinding
import kotlinx.coroutines.launch

class MainNavGraphActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
        const val REQUEST_CODE = 100
        private const val MAIN_SCREEN_KEY = "MAIN_SCREEN_KEY"

        /** The intent that opens the app at its main screen, past the splash. */
        @JvmStatic
        fun getStartIntent(context: Context): Intent =
            Intent(context, MainNavGraphActivity::class.java).putExtra(MAIN_SCREEN_KEY, true)
    }

    private val viewModel by viewModels<MainNavGraphViewModel>()

    /**
     * On recreation the saved state is non-null and the intent was already handled, so returning
     * here keeps the same navigation from running twice.
     */
    private fun handleIntent(intent: Intent, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) { // this has been recreated
            return
        }
        // While the intent resolves, pendingNavigation stays true and hides the fragment
        // container. The callback clears it and, for a resolved path, returns to the main screen,
        // which follows the path. Before the view model is resolved, the intent is only stored.
        if (viewModel.resolved) {
            // resolve it immediately
            viewModel.pendingNavigation.value = true
            viewModel.resolveNavFromIntent(intent) { path ->
                viewModel.pendingNavigation.value = false
                // The host fragment's own controller: a link resolved while the activity starts
                // comes before the host's view, where a lookup by view finds no controller yet.
                if (path != null) (supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment).navController.popToHomeOrFinish(this)
            }
        } else {
            viewModel.intent = intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launch = intent.getStringExtra("LaunchAfterAndroidKilledApp")
        // The handler runs only when this extra is present.
        if (launch != null) {
            AppKilledLaunchHandler.handle(launch)
        }

        val binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The graph starts at the splash, or at the main screen when the splash sent us here.
        val navController = binding.content.getFragment<NavHostFragment>().navController
        val graph = navController.navInflater.inflate(R.navigation.nav_graph)
        if (intent.getBooleanExtra(MAIN_SCREEN_KEY, false)) {
            graph.setStartDestination(R.id.mainFragment)
            // Past the splash, the intent's deep link is resolved at once.
            viewModel.resolved = true
        }
        navController.setGraph(graph, intent.extras)

        // Observers attach after this call. LiveData still delivers the latest pendingNavigation
        // value when they start.
        handleIntent(intent, savedInstanceState)

        with(viewModel) {
            bottomNavEvents.observe(this@MainNavGraphActivity) { navigationEvent ->
                when (navigationEvent) {
                    is GenericWebViewNavigation -> {
                        startActivity(Intent(baseContext, InAppBrowserActivity::class.java).apply {
                            navigationEvent.launch(this)
                        })
                    }

                    is BottomNavigation ->
                        binding.content.setFragment {
                            supportFragmentManager.fragmentFactory.instantiate(
                                this@MainNavGraphActivity.classLoader,
                                navigationEvent.fragmentProvider()!!.javaClass.name,
                            )
                        }
                }
            }

            tabSelectionEvents.observe(this@MainNavGraphActivity) { navigationEvent ->
                when (navigationEvent) {
                    is LaunchScheduling ->
                        CalLinkManager.launchDefaultCalendar(this@MainNavGraphActivity)
                    is LaunchScheduleTabAtEvent ->
                        navigationEvent.launch(this@MainNavGraphActivity)
                }
            }

            pendingNavigation.observe(this@MainNavGraphActivity) { pending ->
                if (pending) {
                    // isInvisible keeps the container's layout space, unlike hiding it as gone.
                    binding.content.isInvisible = true
                } else {
                    binding.content.isInvisible = false
                }
            }

            lifecycleScope.launch {
                actionRegistry.listenActions.collect {
                    // Null values are skipped. Each real action is handled and then dismissed.
                    if (it != null) {
                        handleAction(it, binding)
                        actionRegistry.dismiss()
                    }
                }
            }
        }
    }


    /** Shows a posted action as a snackbar whose button opens the conversation or message it names. */
    private fun handleAction(action: Any, binding: FragmentHostBinding) {
        val path = when (action) {
            is OpenConversation -> NavigationPath.ViewIxveTorConversation(action.conversationId)
            is OpenArtifact -> NavigationPath.ViewIxveTorMessage(action.conversationId, action.artifactId, ArtifactSource.INBOX)
            else -> return
        }
        Snackbar.make(binding.root, R.string.messages_toolbar_title, Snackbar.LENGTH_LONG)
            .setAction(R.string.view) { viewModel.navigateTo(path) }
            .show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A null saved state forces every new intent to be handled.
        handleIntent(intent, null)
    }
}
