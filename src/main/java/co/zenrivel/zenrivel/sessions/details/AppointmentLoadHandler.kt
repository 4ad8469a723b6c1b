/*
 * Turns results for the session details screen into view model state, with the work chosen by an
 * integer mode. Mode 0 takes a ConversationResponse and stores its SessionDetailsData on the view
 * model. It then fills the countdown, time, tip, image, coach and action states, and on the first
 * response only it starts the pending action: confirming, loading cancel defaults or loading
 * reschedule options. Any other mode takes an Appointment and returns the repository's
 * cancelAppointment result, with false for mode 1 and true otherwise. The first-response check
 * relies on the view model's sessionDetails being null until the first payload arrives.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.analytics.events.AppointmentConfirmed
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.session.SessionAction
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver
import org.joda.time.DateTime
import scheduling.SchedulerProviders

/**
 * Used as a function value, so the argument and return types depend on mode; an argument of the
 * wrong type fails at the casts below with a ClassCastException.
 */
class AppointmentLoadHandler(private val viewModel: SessionDetailsViewModel, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val response = o as ConversationResponse

                // A null payload skips every state update.
                response.payload?.let {
                    val sessionDetails = it as SessionDetailsData
                    // This is read before the assignment below and is what marks the first
                    // response; read after it, the pending action would run again on every
                    // response.
                    val first = viewModel.sessionDetails == null
                    viewModel.sessionDetails = sessionDetails

                    val apt = sessionDetails.appointment

                    //display info state
                    val startsAt = apt.startsAt
                    val endsAt = apt.endsAt
                    val now = DateTime.now().toDate()

                    // Only the days, hours and minutes parts of the span from now to startsAt
                    // reach the countdown state.
                    val timeUntilStart = SchedulerProviders.between(
                        DateTime(now), DateTime(startsAt)
                    ).parts
                    viewModel.countdown.value = CountdownState(
                        timeUntilStart.days, timeUntilStart.hours, timeUntilStart.minutes
                    )

                    //info state
                    val sessionLength = apt.requestedLength
                    val sessionDateString = viewModel.dateTimeDisplayProvider.formatSessionDetailDate(startsAt)
                    val sessionTimeRange = viewModel.dateTimeDisplayProvider.formatTimeRange(startsAt, endsAt)
                    // requestedLength is narrowed with toInt for the display state.
                    viewModel.timeInfo.value = AppointmentTimeInfo(
                        sessionDateString, sessionTimeRange, sessionLength.toInt()
                    )

                    // Opened to reschedule, the screen shows the tips about rescheduling.
                    viewModel.tipState.value = if (viewModel.action == SessionAction.Reschedule) {
                        SessionDetailsViewModel.TipState.RESCHEDULE
                    } else {
                        SessionDetailsViewModel.TipState.DEFAULT
                    }

                    val coach = sessionDetails.coach
                    // The image is set only when every link of the avatar chain is non-null;
                    // otherwise the earlier value stays.
                    coach.avatar?.links?.thumbnail?.href?.let { url ->
                        viewModel.appointmentImage.value = url
                    }

                    sessionDetails.run {
                        // Coach info is set only when both name and firstName are present, and the
                        // whole SessionDetailsData goes along as details.
                        coach.name?.let { coachName ->
                            coach.firstName?.let { coachFirstName ->
                                viewModel.setCoachInfo(
                                    details = this,
                                    coachFullName = coachName,
                                    coachFirstName = coachFirstName
                                )
                            }
                        }
                    }

                    // What the screen offers follows the action it was opened with: cancel, reschedule,
                    // confirm, or the plain view.
                    viewModel.actionState.value = when (viewModel.action) {
                        SessionAction.Reschedule -> RescheduleAction.INSTANCE
                        SessionAction.Cancel -> CancelAction.INSTANCE
                        // Confirming shows its progress until the confirmation has run (below).
                        SessionAction.Confirm -> viewModel.actionState.value ?: ConfirmAction.INSTANCE
                        null -> DismissAction.INSTANCE
                    }

                    // The pending action runs once, on the first response.
                    if (!first) {
                        // This leaves only the payload block, so mode 0 still reaches its Unit
                        // return.
                        return@let
                    }
                    when (viewModel.action) {
                        SessionAction.Confirm -> {
                            // The role state receives a DismissEffect before the analytics event
                            // and the confirmation request.
                            viewModel.roleState.value = DismissEffect.INSTANCE

                            AppointmentConfirmed(
                                viewModel.appointmentId,
                                viewModel.contactType,
                                viewModel.sessionType
                            ).also {
                                viewModel.analytics.track(it)
                            }
                            // Analytics is tracked before the request. Once it has run, the screen
                            // leaves its progress for the plain view of the session.
                            viewModel.appointmentRepository.confirmAppointment(apt)
                                .subscribeOn(viewModel.ioScheduler)
                                .observeOn(viewModel.mainScheduler)
                                .doFinally { viewModel.actionState.value = DismissAction.INSTANCE }
                                .subscribe(EmptyCompletableObserver())
                        }
                        SessionAction.Cancel -> {
                            // Cancel and reschedule only load their data here; their action state
                            // was already set above.
                            viewModel.loadAppointmentDefaults()
                        }
                        SessionAction.Reschedule -> {
                            viewModel.loadRescheduleOptions()
                        }
                        else -> Unit
                    }

                }
                // Mode 0 returns Unit whether or not the response had a payload.
                return Unit
            }
            1 -> {
                val appointment = o as Appointment

                // The repository result is returned as is, for the caller to use; mode 1 passes
                // false, and every mode other than 0 and 1 passes true.
                return viewModel.appointmentRepository.cancelAppointment(appointment, false)
            }
            else -> {
                val appointment = o as Appointment

                return viewModel.appointmentRepository.cancelAppointment(appointment, true)
            }
        }
    }
}
