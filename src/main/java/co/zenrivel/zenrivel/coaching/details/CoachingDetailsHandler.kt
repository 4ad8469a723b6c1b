/*
 * Applies the results of a coaching-details load to EngagedCoachingDetailsViewModel, with the
 * constructor's mode picking the branch. Mode 0 spreads CombinedData over the view model's live
 * values, builds the section list from the coaching type, subscribes a mode-2 instance to the
 * pageable source's data and tracks a page-load event. Mode 1 hands a Throwable to the error
 * handler. Any other mode posts a list to errorLiveData.
 */
package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.activities.ErrorLogConsumer
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.AppointmentScheduable
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.toDisplayText
import tracking.DefaultAnalyticsTracker

/**
 * Callbacks of [EngagedCoachingDetailsViewModel], selected by [mode]:
 * 0 = combined details loaded, 1 = loading failed, otherwise = new activity items.
 */
class CoachingDetailsHandler(private val viewModel: EngagedCoachingDetailsViewModel, private val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Throws ClassCastException if mode 0 is given anything other than CombinedData.
                val data = value as CombinedData
                val sessionOption = data.sessionOption
                // Stored on the view model before the analytics map below, which reads
                // viewModel.sessionOption rather than the local value.
                viewModel.sessionOption = sessionOption
                viewModel.stateSubject.onSuccess(viewModel.getCoachAssignment().coach.id)
                viewModel.sessionOptionDisplay.setValue(sessionOption.toDisplayText())

                // The type match ignores case; with no match, null is stored and posted.
                val reflectionItem = data.todayItems.firstOrNull {
                    it.type.equals("TodayItems::ReflectionPointAssessmentActivityTodayItem", ignoreCase = true)
                }
                viewModel.reflectionPointItem = reflectionItem
                viewModel.reflectionPointItemData.setValue(reflectionItem)

                // First scheduled appointment that is with the assigned coach
                val upcomingItem = data.scheduleItems?.firstOrNull { item ->
                    val appointment = (item.schedulable as? AppointmentScheduable)?.appointment
                    val coach = appointment?.coach
                    // Items that are not appointments, or whose appointment has no coach, are
                    // skipped; getCoachAssignment is called again for each item checked.
                    coach != null && coach.id == viewModel.getCoachAssignment().coach.id
                }
                viewModel.upcomingScheduleItem.setValue(upcomingItem)

                val assignment = viewModel.getCoachAssignment()
                val avatarUrl = assignment.coach.avatar?.links?.thumbnail?.href
                // The !! throws NullPointerException when the assigned coach has no name.
                viewModel.coachData.setValue(CoachData(avatarUrl, assignment.coach.name!!))
                viewModel.showMessageButton.setValue(
                    listOf(MessageAction.INSTANCE, ScheduleAction.INSTANCE, ViewBioAction.INSTANCE, RematchAction.INSTANCE)
                )
                viewModel.headerState.setValue(assignment.ended)

                val sections = ArrayList<CoachingDetailsSection>()
                // Example: a CONNECT option yields Reflection, Activities; a PRIMARY or CARE
                // option yields Upcoming, Reflection, Activities, Coach.
                if (sessionOption.coachingType != SessionOption.CoachingTypes.CONNECT) {
                    sections.add(UpcomingSessionSection)
                }
                sections.add(ReflectionSection)
                sections.add(ActivitiesSection)
                if (listOf(SessionOption.CoachingTypes.PRIMARY, SessionOption.CoachingTypes.CARE)
                        .contains(sessionOption.coachingType)
                ) {
                    sections.add(CoachSection)
                }
                viewModel.sections.setValue(sections)

                // The cast fails unless the pageable source is a SwitchingDataRepository, which
                // also becomes the expand controller.
                val pageableData = data.pageableData as SwitchingDataRepository
                viewModel.expandController = pageableData
                // Each emission goes to a mode-2 handler, so lists reach errorLiveData; the
                // subscription is kept in disposables.
                val handler = CoachingDetailsHandler(viewModel, 2)
                val observer = pageableData.data.l(viewModel.ioScheduler).i(viewModel.mainScheduler)
                    .subscribe({ handler(it) }, ErrorLogConsumer(viewModel.errorLogger, 1))
                viewModel.disposables.add(observer)

                // Vertical id and key are null when the option has no specialist vertical.
                val properties = mutableMapOf<String?, Any?>(
                    "vertical_id" to viewModel.sessionOption.specialistVertical?.id,
                    "vertical_key" to viewModel.sessionOption.specialistVertical?.key,
                    "coaching_type" to viewModel.sessionOption.coachingType.dtoName,
                    "has_coaching_engagement" to true
                )
                (viewModel.analytics as DefaultAnalyticsTracker).trackEventWithProperties("CoachingTypePageLoaded", properties)
            }
            1 -> {
                val error = value as Throwable
                // Passes a callback posting DismissAction and loadData as the two actions for the
                // error handler.
                viewModel.errorHandler.handleError(
                    viewModel,
                    "EngagedCoachingDetailsLoad",
                    error,
                    { viewModel.actionEvents.value = DismissAction.INSTANCE },
                    viewModel::loadData
                )
            }
            else -> {
                // The base view model's errorLiveData is the list the screen's activity rows show.
                viewModel.errorLiveData.setValue(value as List<*>)
            }
        }
    }
}
