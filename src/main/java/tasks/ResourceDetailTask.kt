package tasks

import app.activity.ActivityViewModel
import co.zenrivel.zenrivel.activities.details.ResourceDetailViewModel.CompleteFailureState
import co.zenrivel.zenrivel.activities.details.ResourceDetailViewModel.CompletedState

/**
 * Kind 1: marking the activity complete finished. The button stops showing progress; a failure
 * is reported as [CompleteFailureState.UNKNOWN_ERROR].
 */
class ResourceDetailTask(private val viewModel: ActivityViewModel, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        viewModel.loading.value = false
        if (error == null) {
            viewModel.error.value = CompletedState.COMPLETED
        } else {
            viewModel.refreshEvents.value = CompleteFailureState.UNKNOWN_ERROR
        }
    }
}
