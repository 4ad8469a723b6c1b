package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.analytics.events.AppointmentConfirmed
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.response.ResponseWrapper
import co.zenrivel.zenrivel.session.SessionAction
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.getRecurringIntervalResId
import co.zenrivel.zenrivel.utils.requireValue
import app.contact.FaceTimeMethod
import app.contact.PhoneMethod
import app.contact.PlatformMethod
import app.contact.TeamsMethod
import app.contact.WebexMethod
import app.contact.ZoomMethod
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver
import org.joda.time.DateTime
import scheduling.SchedulerProviders

/**
 * Mode 0 applies a session details response to the view model. Mode 1 cancels the appointment
 * passing false, and any other mode passes true.
 */
class AppointmentLoadHandler(private val viewModel: SessionDetailsViewModel, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val response = o as ResponseWrapper<SessionDetailsData>

                // A null payload skips every state update but still falls through to set loading.
                response.payload?.let {
                    val sessionDetails = it
                    viewModel.sessionDetails = sessionDetails

                    val apt = sessionDetails.appointment

                    //display info state
                    val startsAt = apt.startsAt
                    val endsAt = apt.endsAt
                    val now = DateTime.now().toDate()

                    val sessionStartsIn = 60000L
                    // Compares minute buckets, not exact spans. Start 10:05:30 and now 10:00:59
                    // give 5, not 4. The value goes negative once the start minute has passed.
                    val minutesToSessionStart = (startsAt.time / sessionStartsIn - now.time / sessionStartsIn).toInt()
                    viewModel.isRecurring.value = apt.isRecurring

                    apt.getRecurringIntervalResId()?.let { intervalResId ->
                        viewModel.recurringText.value = DisplayTextResId(intervalResId)
                    }

                    val timeUntilStart = SchedulerProviders.between(
                        DateTime(now), DateTime(startsAt)
                    ).parts
                    viewModel.countdown.value = SessionCountdown(
                        timeUntilStart.days, timeUntilStart.hours, timeUntilStart.minutes
                    )

                    //info state
                    val sessionLength = apt.requestedLength
                    val sessionDateString = viewModel.dateText.formatSessionDetailDate(startsAt)
                    val sessionTimeRange = viewModel.dateText.formatTimeRange(startsAt, endsAt)
                    viewModel.timeInfo.value = AppointmentTimeInfo(
                        sessionDateString, sessionTimeRange, sessionLength.toInt()
                    )

                    //if count is 0, first appt, otherwise not
                    val user = sessionDetails.user
                    viewModel.tipState.value = if (user.completedAppointmentsCount == 0) {
                        SessionDetailsViewModel.TipState.FIRST_SESSION
                    } else {
                        SessionDetailsViewModel.TipState.AFTER_FIRST_SESSION
                    }

                    val coach = sessionDetails.coach
                    // The avatar URL is overwritten only when the whole link chain is present;
                    // otherwise the previous value stays.
                    coach.avatar?.links?.thumbnail?.href?.let { url ->
                        viewModel.coachAvatarUrl.value = url
                    }

                    sessionDetails.run {
                        // Coach info is set only when both the full and first name are non-null.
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

                    //control panel state
                    val contactMethodDtoName = user.preferredContactMethod
                    // A null or unrecognised contact method name falls back to PLATFORM.
                    val preferredContactMethod = listOf(
                        WebexMethod.WEBEX,
                        ZoomMethod.ZOOM,
                        PhoneMethod.PHONE,
                        FaceTimeMethod.FACETIME,
                        TeamsMethod.TEAMS,
                        PlatformMethod.PLATFORM
                    ).firstOrNull { it.dtoName == contactMethodDtoName } ?: PlatformMethod.PLATFORM
                    val contactBehavior = preferredContactMethod.joinBehavior
                    val isJoinable = contactBehavior.isJoinable()
                        val actionState = viewModel.actionState
                    // For joinable methods within five minutes of start, 1 to 5 minutes ahead
                    // gives Reschedule. After that it is Join until ten minutes past the end, then
                    // Reload. Other methods give Confirm before start and Dismiss after.
                    actionState.value = when {
                        //is joinable
                        isJoinable && minutesToSessionStart <= 5 -> when {
                            //sess hasn't started
                            minutesToSessionStart > 0 -> RescheduleAction
                            //session ended less than 10 minutes ago or is still running
                            (endsAt.time / sessionStartsIn - now.time / sessionStartsIn).toInt() > -10 -> JoinAction
                            else -> ReloadAction
                        }

                        minutesToSessionStart > 0 -> {
                            ConfirmAction
                        }

                        else -> DismissAction

                    }

                    // The pending action runs only while loading is false. Loading is set true
                    // after every response, so only the first response triggers it.
                    if (requireValue(viewModel.loading)) {
                        return@let
                    }
                    val action = viewModel.action
                    when (action) {
                        SessionAction.Confirm -> {
                            viewModel.roleState.value = DismissEffect

                            AppointmentConfirmed(
                                viewModel.appointmentId,
                                viewModel.contactType,
                                viewModel.sessionType
                            ).also {
                                viewModel.analytics.track(it)
                            }
                            // Analytics is tracked before the request. The empty observer ignores
                            // completion, so nothing here reacts to the result.
                            viewModel.appointmentRepository.confirmAppointment(apt)
                                .e(viewModel.uiScheduler)
                                .b(viewModel.uiScheduler)
                                .c(EmptyCompletableObserver())
                        }
                        SessionAction.Reload -> {
                            viewModel.loadAppointmentDefaults()
                        }
                        SessionAction.RefreshAction -> {
                            viewModel.loadRescheduleOptions()
                        }
                        else -> Unit
                    }

                }

                viewModel.loading.value = true
                return Unit
            }
            1 -> {
                val appointment = o as Appointment

                return viewModel.appointmentRepository.cancelAppointment(appointment, false)
            }
            else -> {
                val appointment = o as Appointment

                return viewModel.appointmentRepository.cancelAppointment(appointment, true)
            }
        }
    }
}
