/*
 * A no-argument function object that starts a coroutine for the plan view model, with kind
 * choosing the scope and block.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.utils.AppExtensions
import kotlinx.coroutines.launch

// Kind 0 loads the plan; any other kind refreshes the manage state.
class PlanLoadAction(val viewModel: PlanViewModel, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Passes a new kind-0 instance as the action, plus the view model's errorHandler and
            // loadDataBlock, in viewModelScope.
            0 -> AppExtensions.launchWithErrorHandler(
                scope = viewModel.viewModelScope,
                tag = "PlanLoad",
                action = PlanLoadAction(viewModel, 0),
                viewModel = viewModel,
                errorHandler = viewModel.errorHandler,
                block = viewModel.loadDataBlock(),
            )
            else -> viewModel.stateLoader.apply {
                // Uses the state loader's own scope and skips the error handler used for kind 0.
                scope.launch {
                    refreshBlock()
                }
            }

        }
    }

}
