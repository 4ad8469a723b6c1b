/*
 * Shows the AI coaching screen in Compose as a bottom-navigation tab, wrapped in analytics, a
 * Material theme and a full-size surface. Payloads passed to dispatch go straight to the view
 * model's handleAction. The screen gets two AiCoachingAction objects that point back at this
 * fragment and differ only by 0 and 1.
 */
package co.zenrivel.zenrivel.coaching.ai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import analytics.AnalyticsTracker
import analytics.compose.ProvideAnalytics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel
import kotlinx.coroutines.launch
import app.models.EventHandler
import app.models.EventPayload
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AiCoachingFragment: BaseFragment(), EventHandler {
    /** Shown as a bottom-navigation tab, so not the new experience. */
    val viewModel: AiCoachingViewModel by viewModel { parametersOf(false) }

    override fun dispatch(action: EventPayload) {
        viewModel.handleAction(action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collect only while the fragment is at least started
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each value is dropped, so what matters is the active collection itself, which is
                // cancelled when the fragment stops and restarted when it starts again.
                viewModel.state.collect { }
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // The cast throws ClassCastException if the inherited analytics object is not an
                // AnalyticsTracker.
                ProvideAnalytics(analytics as AnalyticsTracker) {
                    MaterialTheme {
                        Surface(modifier = Modifier.fillMaxSize()) {
                            AiCoachingScreen(
                                viewModel,
                                AiCoachingAction(this@AiCoachingFragment, 0),
                                AiCoachingAction(this@AiCoachingFragment, 1),
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Consent is refreshed on every resume, before the base class's onResume runs.
        viewModel.refreshUserConsent()
        super.onResume()
    }
}
