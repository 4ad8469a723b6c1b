package co.zenrivel.zenrivel.activities

import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.utils.data.PageableDataState
import co.zenrivel.zenrivel.utils.data.PageableDataStatus

/**
 * action 0 is an id-match predicate; any other value forwards pageable status updates to a view
 * model.
 */
class ActivityPageableHandler(val target: Any, val action: Int) :
    (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (action) {
            // Matches an activity with the same id as the target activity
            0 -> {
                val activity = value as Activity
                // Returns a Boolean, and target must be an Activity.
                return activity.id == (target as Activity).id
            }
            // Forwards a pageable status to the view model
            else -> {
                val status = value as PageableDataStatus
                val viewModel = target as BasePageableViewModel
                // The initial load and loading more set only their own flag and leave errorState as it was.
                when (status.state) {
                    PageableDataState.LOADING_INITIAL -> viewModel.loadingState.value = true
                    PageableDataState.LOADING_MORE -> viewModel.refreshingState.value = true
                    // An error ends loading and refreshing at once.
                    PageableDataState.LOADING_INITIAL_ERROR, PageableDataState.LOADING_MORE_ERROR -> {
                        viewModel.loadingState.value = false
                        viewModel.refreshingState.value = false
                        viewModel.errorState.value = true
                    }
                    // A loaded page ends loading and refreshing; it reports no error.
                    PageableDataState.SUCCESS -> {
                        viewModel.loadingState.value = false
                        viewModel.refreshingState.value = false
                    }
                }
                return Unit
            }
        }
    }
}
