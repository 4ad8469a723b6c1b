/*
 * Waits half a second in viewModelScope, then sets uiState to FullScreenEvent, unless the scope is
 * cancelled first.
 */
package co.zenrivel.zenrivel.ixvetor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun delayedUiStateUpdate(viewModel: IxveTorViewModelV2) {
    viewModel.viewModelScope.launch {
        delay(500)
        viewModel.uiState.value = FullScreenEvent
    }
}
