/*
 * Builds the list row for one workshop cohort, view type 3, with its title taken from the date
 * provider's workshop time format. It stores a duration text and whether the workshop is not live.
 * At construction it checks whether the first session starts in the same 8:00 to 17:00 window used
 * elsewhere.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider

import org.joda.time.DateTime
import org.joda.time.Interval

data class Workshop(
  private val _coachingCircleCohort: GroupCoachingCohort,
  private val _isSelected: Boolean,
  val dateTimeDisplayProvider: DateDisplayTextProvider
) : CohortListItem(3), CohortUiState {
  override fun getCohort(): GroupCoachingCohort = _coachingCircleCohort
  /**
   * True when the cohort has no live session; isFull returns this value.
   */
  val isNotLive: Boolean = !_coachingCircleCohort.liveSession
  override fun isFull(): Boolean = isNotLive

  override fun isClosed(): Boolean = _isSelected

  override fun getTitle(): DisplayText =
    dateTimeDisplayProvider.formatWorkshopTime(_coachingCircleCohort.firstSessionStartTime)

  private val duration: DisplayTextResIdWithArgs = DisplayTextResIdWithArgs(
          R.string.cohort_launch_duration,
          _coachingCircleCohort.sessionDurationMinutes
  )

  val isWithinWorkHours: Boolean

  /**
   * Same check as in CoachingCircleItem: a start at 8:00 is within the window, and one at 17:00 is
   * not.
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
  override fun getWarningMessage(): DisplayTextResIdWithArgs = duration
}
