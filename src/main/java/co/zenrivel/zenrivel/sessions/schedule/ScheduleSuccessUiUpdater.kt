/*
 * Fills in the schedule-success screen from a value passed to invoke. The branch fixed at
 * construction picks which part of the fragment's ScheduleSuccessBinding is updated. Branch 0 sets
 * the coach avatar, the name-based texts and the click listeners. Branch 1 sets the heading and
 * date for a single session. Branch 2 builds the recurring-session summary and the conflict row.
 * Any other branch shows or hides the attendance-policy ticker. Every branch reads
 * fragment.binding with !!, so invoke must only run while the binding exists. Branches 1 and 2
 * also read fragment.dateFormatter.
 */
package co.zenrivel.zenrivel.sessions.schedule

import android.view.View
import app.ui.binding.ScheduleSuccessBinding
import co.zenrivel.zenrivel.ixvetor.ClickDispatcher
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.ScheduleDetails
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.date.ScheduleDateFormatter
import co.zenrivel.zenrivel.utils.loadImage
import app.functions2.Function1
import java.util.Date
import kotlin.math.abs

/**
 * invoke is the only place that reads branch. Branches 0, 1 and 2 expect a non-null
 * ScheduleDetails, and every other value expects a Boolean.
 */
class ScheduleSuccessUiUpdater(val fragment: ScheduleSuccessFragment, val branch: Int) :
    Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (branch) {
            0 ->  // coach details and actions
            {
                // obj!! throws on null, and the cast throws if obj is not a ScheduleDetails;
                // branches 1 and 2 fail the same way.
                val scheduleDetails: ScheduleDetails = obj!! as ScheduleDetails
                (fragment.binding!! as ScheduleSuccessBinding).apply {
                    coachIcon.loadImage(scheduleDetails.coachAvatar)
                    title.text = fragment.getString(2132017233)
                    // A null coachFirstName becomes an empty string in both subtitles, so neither
                    // format call receives null.
                    subtitle.text = fragment.getString(
                        2132018273,
                        scheduleDetails.coachFirstName ?: ""
                    )
                    subtitle2.text = fragment.getString(
                        2132018270,
                        scheduleDetails.coachFirstName ?: ""
                    )
                    // Each control gets its own ScheduleSuccessClickListener on the same fragment,
                    // told apart only by the codes 1 to 5. These codes must stay matched to how
                    // that listener reads them.
                    sessionAttendancePolicyTicker.setOnClickListener(
                        ScheduleSuccessClickListener(
                            fragment,
                            1
                        )
                    )
                    viewSessionDetails.setOnClickListener(
                        ScheduleSuccessClickListener(
                            fragment,
                            2
                        )
                    )
                    contactCoach.text =
                        fragment.getString(2132018256)
                    // The underline is set on the view's paint; the safe call skips it when paint
                    // is null.
                    contactCoach.paint?.isUnderlineText = true
                    contactCoach.setOnClickListener(
                        ScheduleSuccessClickListener(
                            fragment,
                            3
                        )
                    )
                    addSessionsToCal.setOnClickListener(
                        ScheduleSuccessClickListener(
                            fragment,
                            4
                        )
                    )
                    actionButton.setOnClickListener(
                        ScheduleSuccessClickListener(
                            fragment,
                            5
                        )
                    )
                }
            }
            1 ->  // single session
            {
                val scheduleDetails: ScheduleDetails = obj!! as ScheduleDetails
                val startDay: Date = scheduleDetails.startsAt
                (fragment.binding!! as ScheduleSuccessBinding).apply {
                    heading.text = fragment.getString(
                        2132017234,
                        scheduleDetails.coachFirstName ?: ""
                    )
                    // The formatter returns a DisplayText resolved against the fragment's context;
                    // requireContext throws if the fragment is detached.
                    dateText.text = fragment.dateFormatter.formatSessionSuccess(startDay)
                        .getText(fragment.requireContext())
                }
            }
            2 ->  // recurring sessions
            {
                val scheduleDetails: ScheduleDetails = obj!! as ScheduleDetails
                (fragment.binding!! as ScheduleSuccessBinding).apply {
                    val dateFormatter: ScheduleDateFormatter = fragment.dateFormatter
                    val dateWithMonth: String =
                        dateFormatter.formatSessionSuccessNoMonth(scheduleDetails.startsAt)
                            .getText(fragment.requireContext())
                    val singleStartEndDate: String =
                        dateFormatter.formatSessionStartEndDate(scheduleDetails.startsAt)
                            .getText(fragment.requireContext())
                    // numSessions counts recurringScheduled plus startsAt, so the first list entry
                    // is the second session. An empty list leaves startEndDate2 as an empty
                    // string.
                    val secondSessionDate: Date? = scheduleDetails.recurringScheduled.firstOrNull()
                    val startEndDate2: String =
                        if (secondSessionDate != null) dateFormatter.formatSessionStartEndDate(
                            secondSessionDate
                        )
                            .getText(fragment.requireContext()) else ""
                    // A null recurringWeeklyInterval falls back to 1.
                    val weeklyInterval = scheduleDetails.recurringWeeklyInterval ?: 1
                    // For example, three entries in recurringScheduled plus the first session give
                    // 4.
                    val numSessions = scheduleDetails.recurringScheduled.size + 1
                    // session length in minutes
                    val durationMin = (abs(
                        (scheduleDetails.startsAt.getTime() - scheduleDetails.endsAt.getTime()) / 1000 / 60
                    )).toString()
                    // durationMin uses integer division on the millisecond gap. For example, 10:00
                    // to 10:45 gives -2,700,000 ms, then -2700 s, then -45, and abs turns this
                    // into "45". A 45.5-minute gap also gives 45. abs makes the order of startsAt
                    // and endsAt irrelevant.
                    val duration =
                        DisplayTextString(durationMin).getText(fragment.requireContext())
                    // The heading combines weeklyInterval (passed twice), the coach name (empty
                    // when null) and the formatted start date.
                    heading.text =
                        DisplayTextPluralResIdWithArgs(
                            2131886081,
                            weeklyInterval,
                            scheduleDetails.coachFirstName ?: "",
                            weeklyInterval,
                            dateWithMonth
                        )
                            .getText(fragment.requireContext())
                    dateText.text = fragment.getString(
                        2132017235,
                        singleStartEndDate,
                        startEndDate2
                    )
                    content.text =
                        fragment.getString(2132017236, numSessions, duration)
                    // The label text and underline are set whether or not conflicts exist; only
                    // the listener depends on the list.
                    conflictLabel.text = fragment.getString(2132017232)
                    conflictLabel.paint?.isUnderlineText = true
                    val recurringConflictDetails: List<Appointment.RecurringConflictDetails> =
                        scheduleDetails.recurringConflictDetails
                    // With no conflicts the row is hidden and no new listener is attached, so
                    // conflictLabel keeps any listener set earlier.
                    if (recurringConflictDetails.isEmpty()) {
                        recurringConflict.visibility = View.GONE
                    } else {
                        recurringConflict.visibility = View.VISIBLE
                        // The conflict count is passed twice; for example, 3 conflicts give 3 in
                        // both places.
                        val conflictDetail: DisplayText = DisplayTextPluralResIdWithArgs(
                            2131886080,
                            recurringConflictDetails.size,
                            recurringConflictDetails.size
                        )
                        conflictCount.text = conflictDetail.getText(fragment.requireContext())
                        // The dispatcher receives the list captured in this update, so a later
                        // click acts on these conflicts.
                        conflictLabel.setOnClickListener(
                            ClickDispatcher(
                                12,
                                fragment,
                                recurringConflictDetails
                            )
                        )
                    }
                }
            }
            else ->  // attendance policy ticker visibility
            {
                // Throws if obj is null or not a Boolean. The ticker shows only while the tutorial
                // has not been seen.
                val hasSeenTutorial: Boolean = obj as Boolean
                (fragment.binding!! as ScheduleSuccessBinding).sessionAttendancePolicyTicker.visibility =
                    if (!hasSeenTutorial) View.VISIBLE else View.GONE
            }
        }
    }
}
