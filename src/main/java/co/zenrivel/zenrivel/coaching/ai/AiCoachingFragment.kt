package co.zenrivel.zenrivel.coaching.ai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel
import kotlinx.coroutines.launch
import app.models.EventHandler
import app.models.EventPayload
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiCoachingFragment: BaseFragment(), EventHandler {
    val viewModel: AiCoachingViewModel by viewModel()

    /**
     * UI events go to the view model unchanged.
     */
    override fun dispatch(action: EventPayload) {
        viewModel.handleEvent(action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collect only while the fragment is at least started
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emitted states are ignored here. Collection stops on stop and restarts on each
                // start.
                viewModel.uiStates.collect { }
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                AiCoachingContent()
            }
        }
    }

    override fun onResume() {
        // The view model is told about the resume before super.onResume runs.
        viewModel.onScreenResumed()
        super.onResume()
    }
}
