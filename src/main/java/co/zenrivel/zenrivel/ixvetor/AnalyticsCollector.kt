package co.zenrivel.zenrivel.ixvetor

import androidx.compose.ui.platform.W0_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun collectAnalytics(viewModel: IxveTorViewModelV2) {
    // Each call adds another collector that runs until viewModelScope is cancelled.
    viewModel.viewModelScope.launch {
        // Shared collector; variant 5 handles the view model's analytics events.
        viewModel.analytics.events.collect(W0_2(viewModel, 5))
    }
}
