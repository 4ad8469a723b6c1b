/*
 * Runs a completion task in the view model scope while isLoading is true, then passes the url to
 * handleDeepLink. On failure the error handler receives a deep-link action and a fresh runner for
 * retry, and loading is cleared.
 */
package co.zenrivel.zenrivel.webview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CompletionTaskRunner(
    private val viewModel: WebViewModel,
    private val task: CompletionTask,
    private val url: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.value = true
        viewModel.viewModelScope.launch {
            try {
                task.execute()
                viewModel.isLoading.value = false
                viewModel.handleDeepLink(url)
            } catch (e: Exception) {
                viewModel.errorHandler.handleError(viewModel, "WebCompletionTask", e, WebViewModelAction(viewModel, url, 1),
                    CompletionTaskRunner(viewModel, task, url))
                viewModel.isLoading.value = false
            }
        }
    }
}
