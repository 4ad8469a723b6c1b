/*
 * Retry hook for the flow view model. Kind 0 retries after a loading error. Any other kind
 * relaunches initial loading in the view model's scope, tagged for error logging and given the
 * response cache and an ErrorCallback.
 */
package co.zenrivel.zenrivel.activities

import androidx.lifecycle.viewModelScope
import errorhandlers.ErrorCallback
import co.zenrivel.zenrivel.utils.launchWithErrorLogging

class ActivitiesRetryAction(private val viewModel: BaseActivitiesMvvmFlowViewModel, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.retryLoadingError()
            else -> viewModel.viewModelScope.launchWithErrorLogging(
                "BaseActivitiesMvvmFlowViewModelLoad",
                viewModel.responseCache,
                ErrorCallback(12)
            ) {
                viewModel.loadInitialData()
            }
        }
    }
}
