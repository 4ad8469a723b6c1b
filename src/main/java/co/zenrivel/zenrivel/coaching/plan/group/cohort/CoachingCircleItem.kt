/*
 * Builds the list row for one coaching-circle cohort, with view type 1 passed to CohortListItem.
 * Its title comes from the date provider's start-time format. Its description nests a duration
 * text, a plural sessions count and a schedule range running from the first session's start to the
 * last session's end. At construction it also works out whether the first session starts inside
 * the 8:00 to 17:00 window that the view model uses, and the getters only read these stored
 * values.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider

import org.joda.time.DateTime
import org.joda.time.Interval

data class CoachingCircleItem(
  private val _coachingCircleCohort: GroupCoachingCohort,
  private val _isSelected: Boolean,
  val dateTimeDisplayProvider: DateDisplayTextProvider
) : CohortListItem(1), CohortUiState {
  override fun getCohort(): GroupCoachingCohort = _coachingCircleCohort

  override fun isFull(): Boolean = false

  override fun isClosed(): Boolean = _isSelected

  override fun getTitle(): DisplayText =
    dateTimeDisplayProvider.formatStartTimeAndDate(_coachingCircleCohort.firstSessionStartTime)

  /**
   * Built once per item; numSessions is passed twice, once to pick the plural form and once as the
   * number filled into the text.
   */
  private val description: DisplayTextResIdWithArgs = DisplayTextResIdWithArgs(
          R.string.cohort_launch_coaching_circle_description,
          DisplayTextResIdWithArgs(R.string.cohort_launch_duration, _coachingCircleCohort.sessionDurationMinutes),
          DisplayTextPluralResIdWithArgs(
                  R.plurals.cohort_launch_sessions,
                  _coachingCircleCohort.numSessions,
                  _coachingCircleCohort.numSessions
          ),
          dateTimeDisplayProvider.formatScheduleCoachRange(
                  _coachingCircleCohort.firstSessionStartTime,
                  _coachingCircleCohort.lastSessionEndTime
          )
  )

  val isWithinWorkHours: Boolean

  /**
   * Interval includes its start and excludes its end, so a first session at 8:00 or 16:59 counts
   * as within work hours and one at 17:00 does not.
   */
  init {
    val time = DateTime(_coachingCircleCohort.firstSessionStartTime)
    val interval = Interval(
            time.withHourOfDay(DAY_START_HOUR)
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0),
            time.withHourOfDay(DAY_END_HOUR)
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0),
    )
    isWithinWorkHours = interval.contains(time)
  }

  override fun isSelected(): Boolean = isWithinWorkHours
  override fun getWarningMessage(): DisplayTextResIdWithArgs = description
}
