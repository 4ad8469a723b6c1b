/*
 * Decides where a tap on the schedule button should lead, based on the user's session options. It
 * awaits the user, reads only the first result from the sessions repository's result manager,
 * drops connect options, and picks one of four navigation events. On success it writes that event
 * to handler.navigationEvents and then clears handler.buttonState. On failure it hands the
 * exception to AppExtensions.handleError, with a retry that calls handler.onScheduleClicked again.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.coaching.sessions.coachingpicker.CoachPickerData
import co.zenrivel.zenrivel.models.ExtendedNetworkStatus
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.filterOutConnect
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.IgnoreErrorAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take

/**
 * Holds no state of its own; everything it reads and writes goes through the handler.
 */
internal class ScheduleClickedAction(private val handler: ScheduleSessionButtonHandler) {
    suspend fun run() {
        // The user is awaited before any options are read, because the coach picker data carries
        // it.
        val user = handler.userRepository.awaitUser()
        // take(1) ends the flow after one emission, so the block below runs once for each tap.
        handler.sessionsRepository.resultManager.getData()
            .take(1)
            .collectLatest { sessionOption ->
                val event: ScheduleEvent
                // A null list sends the flow to the error branch.
                val list = sessionOption.getOrNull()
                if (list != null) {
                    val filteredOptions = list.filterOutConnect()
                    val primaryOption = filteredOptions.firstOrNull() { it.coachingType == SessionOption.CoachingTypes.PRIMARY }

                    // On-demand options are left out here, so a coach assigned only through
                    // on-demand never reaches the picker.
                    val hasAssignedCoachSessions = filteredOptions.any {
                        it.coachAssignment != null && it.coachingType != SessionOption.CoachingTypes.ON_DEMAND
                    }
                    val hasOnDemand = filteredOptions.any {
                        it.coachingType == SessionOption.CoachingTypes.ON_DEMAND
                    }
                    val hasSecondary = filteredOptions.any {
                        it.coachingType == SessionOption.CoachingTypes.SECONDARY
                    }

                    // case one -- only primary, with no coach yet
                    // case two -- only primary, with an existing coach
                    // case three -- assigned coaches, launch picker
                    // case four -- there's nothing we can do, so tell them coaching is completed
                    event = if (primaryOption != null && primaryOption.coachAssignment == null && !hasOnDemand && !hasSecondary) {
                        // Case one needs a primary option with no coach and no on-demand or
                        // secondary options; only the primary option's id is passed on.
                        LaunchCoachingType(primaryOption.id)
                    } else if (primaryOption?.coachAssignment != null && !hasOnDemand && !hasSecondary) {
                        // The non-null assertion holds because the condition above has just
                        // checked coachAssignment.
                        val assignment = primaryOption.coachAssignment!!
                        LaunchScheduleSession(
                            assignment.coach.links!!.self!!.href!!,
                            assignment.coach.links!!.appointmentDefaultsUrl.href!!,
                            assignment.role
                        )
                    } else if (hasAssignedCoachSessions) {
                        // This gives the same answer as hasSecondary. For example, options
                        // [PRIMARY with a coach, SECONDARY with a coach] give ACTIVE, while
                        // [PRIMARY with a coach, ON_DEMAND] give INACTIVE.
                        val status = if (filteredOptions.any { it.coachingType == SessionOption.CoachingTypes.SECONDARY }) {
                            ExtendedNetworkStatus.ACTIVE
                        } else {
                            ExtendedNetworkStatus.INACTIVE
                        }
                        val showOnDemand = filteredOptions.any {
                            it.coachingType == SessionOption.CoachingTypes.ON_DEMAND
                        }
                        // This is null when there is no on-demand option or its links are absent.
                        val assessmentUrl =
                            filteredOptions.firstOrNull { it.coachingType == SessionOption.CoachingTypes.ON_DEMAND }?.links?.assessmentUrl?.href
                        // Coaches appear in the picker in the same order as the filtered options.
                        val pickerData = CoachPickerData(
                            filteredOptions.filter { it.coachAssignment != null }
                                .filter { it.coachingType != SessionOption.CoachingTypes.ON_DEMAND }
                                .map { it.coachAssignment!! }
                                .map {
                                    SlimCoach(it.coach.name!!,
                                        it.role,
                                        it.specialty,
                                        it.coach.links!!.self!!.href!!,
                                        it.coach.links!!.appointmentDefaultsUrl.href!!,
                                        it.coach.avatar?.links?.thumbnail?.href)
                                }, status, showOnDemand, assessmentUrl, user)
                        ShowCoachPicker(pickerData)
                    } else {
                        // This is also reached when filtering leaves no options at all.
                        CoachingCompletedEvent.instance

                    }
                    // The event is published before the loading indicator is cleared.
                    handler.navigationEvents.value = event
                    handler.buttonState.value =
                        ScheduleSessionButtonHandler.ScheduleSessionBlockingIndicatorState.NOT_LOADING
                } else { // there was an error
                    // This branch does not reset the button state; recovery depends on handleError
                    // or on the retry.
                    val retryable = retryableListener()
                    AppExtensions.handleError(
                        handler.responseHandler,
                        handler,
                        "ScheduleSessionLaunching",
                        null,
                        retryable,
                        sessionOption.exceptionOrNull()!!,
                        IgnoreErrorAction.ignoreDefault
                    )
                }
            }

    }

    // Retrying repeats the whole schedule flow
    private fun retryableListener(): () -> Unit {
        // Retrying runs `onScheduleClicked` again, which repeats the whole flow.
        return { handler.onScheduleClicked() }
    }
}
