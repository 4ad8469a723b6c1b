/*
 * Handles two clicks on the session details screen, with the work chosen by an integer action.
 * Action 0 opens messages for the loaded session. If sessionDetails is still null, it reports an
 * UnexpectedNullObjectException to the error handler and stops. With the feature enabled, it sets
 * loading and calls showMessagesClicked in the view model's coroutine scope; otherwise it posts a
 * LaunchMessagesScreen effect with the coach. Any other action value joins the session.
 */
package co.zenrivel.zenrivel.sessions.details

import android.view.View
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import kotlinx.coroutines.launch

class SessionDetailsClickListener(
    private val fragment: SessionDetailsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = fragment.model
                val details = viewModel.sessionDetails
                if (details == null) {
                    val exception = UnexpectedNullObjectException("Unexpected Null Object")
                    // Drop the top frame from the reported stack trace
                    exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
                    viewModel.errorHandler.handleError(message = "Unexpected Null Object", throwable = exception)
                    return
                }

                if (viewModel.featureProvider.isEnabled()) {
                    viewModel.loading.value = true
                    viewModel.viewModelScope.launch {
                        viewModel.showMessagesClicked(details)
                    }
                } else {
                    viewModel.roleState.value = LaunchMessagesScreen(details.coach)
                }
            }
            else -> {
                fragment.model.joinSession()
            }
        }
    }
}
