/*
 * Deferred view model action chosen by mode: mode 0 runs the payload as a CompletionTask while
 * isLoading is true and then navigates on exit; any other mode handles the payload as a deep link
 * string.
 */
package co.zenrivel.zenrivel.webview

import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.ui.mvvm.SwitchInvoker
import kotlinx.coroutines.launch
import java.io.Serializable

class WebViewModelAction(
    private val viewModel: WebViewModel,
    private val payload: Serializable,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() { when (mode) {
        0 -> {
            viewModel.isLoading.value = true
            val task = payload as CompletionTask
            viewModel.viewModelScope.launch {
                try {
                    task.execute()
                    viewModel.isLoading.value = false
                    viewModel.navigateOnExit()
                } catch (e: Exception) {
                    // On failure the error handler gets SwitchInvoker mode 8 and a new mode 0
                    // action that retries the same task; loading is cleared on both paths.
                    viewModel.errorHandler.handleError(viewModel, "WebViewClosedTask", e, { SwitchInvoker(viewModel, 8)() },
                        WebViewModelAction(viewModel, task, 0))
                    viewModel.isLoading.value = false
                }
            }
        }
        else -> viewModel.handleDeepLink(payload as String)
    } }
}
