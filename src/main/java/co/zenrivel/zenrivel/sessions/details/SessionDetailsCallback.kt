/*
 * Runs one of several screen actions against the fragment's view model, picked by the callbackType
 * fixed at construction. As a () -> Unit it can be handed to any no-argument click or dialog
 * handler. Most branches forward to one SessionDetailsViewModel method. Branch 0 runs a
 * completable action directly, branches 1 and 3 first read the model's state or sessionDetails,
 * and branch 6 navigates up. Every other branch casts target.model to SessionDetailsViewModel,
 * which throws if the model is another type.
 */
package co.zenrivel.zenrivel.sessions.details

import androidx.navigation.fragment.findNavController
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException

class SessionDetailsCallback(
    private val target: SessionDetailsFragment,
    private val callbackType: Int
) : () -> Unit {

    override fun invoke() {
        when (callbackType) {
            0 -> {
                val viewModel = target.model as SessionDetailsViewModel
                // Same flow as cancelAppointment, but failures are reported under its own label
                // and AppointmentLoadHandler type 2 builds the Completable instead of type 1.
                viewModel.runCompletableAction(
                    "CancelRecurringAppointmentConfirmedError",
                    { SessionDetailsState.completedCancel },
                    { AppointmentLoadHandler(viewModel, 2)(it) as io.reactivex.rxjava3.core.Completable }
                )
            }
            1 -> {
                val viewModel = target.model as SessionDetailsViewModel
                val state = viewModel.state
                // A null state is reported and nothing else happens; a stored
                // ShowLateCancelMessaging leads to cancelAppointment, and any other state leads to
                // postAppointmentRole.
                if (state == null) {
                    val exception = UnexpectedNullObjectException("Unexpected Null Object")
                    // Drops the top stack frame before the exception is reported.
                    exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
                    viewModel.errorHandler.handleError(message = "Unexpected Null Object", throwable = exception)
                } else if (state is ShowLateCancelMessaging) {
                    viewModel.cancelAppointment()
                } else {
                    viewModel.postAppointmentRole()
                }
            }
            2 -> (target.model as SessionDetailsViewModel).postAppointmentRole()
            3 -> {
                val viewModel = target.model as SessionDetailsViewModel
                val sessionDetails = viewModel.sessionDetails
                if (sessionDetails == null) {
                    val exception = UnexpectedNullObjectException("Unexpected Null Object")
                    exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
                    viewModel.errorHandler.handleError(message = "Unexpected Null Object", throwable = exception)
                } else {
                    val role = sessionDetails.coachingAssignment?.role ?: Role.UNKNOWN
                    // Matches postAppointmentRole except that the LaunchRescheduleScreen flag is
                    // true here.
                    viewModel.roleState.value = LaunchRescheduleScreen(sessionDetails.appointment, true, role)
                }
            }
            4 -> (target.model as SessionDetailsViewModel).cancelAppointment()
            5 -> (target.model as SessionDetailsViewModel).postAppointmentRole()
            6 -> target.findNavController().navigateUp()
            7 -> (target.model as SessionDetailsViewModel).cancelAppointment()
            else -> (target.model as SessionDetailsViewModel).cancelAppointment()
        }
    }
}
