/*
 * Runs one plan-screen action picked by an integer id, so each instance can be passed around as a
 * no-argument callback. Each call reads the fragment's model and then does one thing: emits a
 * link, moves the tour forward, shows a tooltip balloon, or books a calendar hold and updates UX
 * state. The header action hands a second instance to its balloon, so closing the balloon runs the
 * dismissed action.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import analytics.track
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.views.widgets.BalloonLayoutBinder
import com.skydoves.balloon.ArrowOrientation
import org.joda.time.DateTime

class PlanActions(
        val fragment: PlanFragment,
        val actionId: Int
) : () -> Unit {

    companion object {
        const val ACTION_APPOINTMENT = 0
        const val ACTION_HEADER = 1
        const val ACTION_HEADER_DISMISSED = 2
        const val ACTION_SCHEDULE = 3
        const val ACTION_ADD_MANAGE_CALENDAR = 4
        const val ACTION_CLOSE_ADD_MANAGE_CALENDAR_BANNER = 5
    }

    override fun invoke() {
        when (actionId) {
            ACTION_APPOINTMENT -> with(fragment.model) {
                // The safe calls mean that if any field in the FTUX chain is missing, the link is
                // null and nothing is emitted.
                val apptLink = currentManageData.ftuxData.ftux?.links?.appointmentCallToActionUrl?.href
                apptLink?.let {
                    emitLink(it)
                }
            }
            ACTION_HEADER -> {
                fragment.model.onTourStepChanged(3)
                // This gives the arrow position as a fraction of the container width. For example,
                // an icon at x 270 in a 1080-wide container gives 0.25. View x is a Float, so this
                // is not integer division.
                val tooltipWidthRatio = fragment.binding.planTooltipLayout.iconButton.x /
                        fragment.binding.planTooltipLayout.container.width
                val balloon = BalloonLayoutBinder.createBalloon(fragment.requireContext(), 3,
                        2132017650,
                        2132017651,
                        ArrowOrientation.BOTTOM,
                        tooltipWidthRatio,
                        2132017629,
                        fragment.viewLifecycleOwner)
                balloon.showAlignBottom(fragment.binding.planTooltipLayout.iconButton)
                balloon.setOnBalloonDismissListener(PlanActions(fragment, ACTION_HEADER_DISMISSED))
            }
            ACTION_HEADER_DISMISSED -> {
                fragment.model.onTourStepChanged(4)
            }
            ACTION_SCHEDULE -> with(fragment.model) {
                currentManageData.coachAssignment?.let {
                    // Nothing is emitted when there is no coach assignment.
                    emitLink("${manageService.baseUrl()}/frontend/connect/coaching-sessions/coach/${it.coach.id}/schedule")
                }
            }

            ACTION_ADD_MANAGE_CALENDAR -> with(fragment.model) {
                // This is tracked before the start check, so the press is recorded even when no
                // FTUX appointment exists and no hold is made.
                analytics.track(ButtonPressed(ButtonName.ADD_MANAGE_CALENDAR_HOLD))

                currentManageData.ftuxData.ftuxAppointment?.startsAt?.let { start ->
                    // Put the initial hold one week after the appointment start
                    val holdStart = DateTime(start).plusWeeks(1)
                    // The hold lasts 30 minutes. For example, an appointment starting Monday 10:00
                    // gives a hold from 10:00 to 10:30 the next Monday.
                    val holdEnd = holdStart.plusMinutes(30)
                    userRepository.blockTimeOnCalendar(holdStart, holdEnd)
                    // This uses the same banner key as the close action, so booking a hold marks
                    // the banner seen just as dismissing it does.
                    tourRepository.updateUxState("manage/calendar_invite/banner", "seen", true)

                    val displayPostedDate = dateTimeDisplayProvider.formatCalendarBlock(holdStart.toDate())
                    navigationEvent.value = ShowCalendarInviteSentDialog(displayPostedDate)
                }
            }

            ACTION_CLOSE_ADD_MANAGE_CALENDAR_BANNER -> {
                fragment.model.tourRepository.updateUxState("manage/calendar_invite/banner", "seen", true)
            }

            else -> with(fragment.model) {
                emitLink(manageService.baseUrl() + "/frontend/connect/plans/all-plans")
            }
        }
    }
}
