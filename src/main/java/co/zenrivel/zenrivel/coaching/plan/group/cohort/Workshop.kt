package co.zenrivel.zenrivel.coaching.plan.group.cohort

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider

import org.joda.time.DateTime
import org.joda.time.Interval

/**
 * Workshop row, view type 3.
 */
data class Workshop(
  private val _coachingCircleCohort: GroupCoachingCohort,
  private val _isSelected: Boolean,
  val dateTimeDisplayProvider: DateDisplayTextProvider
) : CohortListItem(3), CohortUiState {
  override val cohort: GroupCoachingCohort = _coachingCircleCohort
  val isNotLive: Boolean = !_coachingCircleCohort.liveSession
  /**
   * A cohort without a live session reports itself as full.
   */
  override val isFull: Boolean
    get() = isNotLive

  override val isClosed: Boolean = _isSelected

  /**
   * Uses the workshop time format instead of the start time and date used by coaching circles.
   */
  override val title: DisplayText =
    dateTimeDisplayProvider.formatWorkshopTime(cohort.firstSessionStartTime)

  private val duration: DisplayTextResIdWithArgs = DisplayTextResIdWithArgs(
          R.string.cohort_launch_duration,
          _coachingCircleCohort.sessionDurationMinutes
  )

  val isWithinWorkHours: Boolean

  init {
    val time = DateTime(_coachingCircleCohort.firstSessionStartTime)
    // Same window as the other checks: 08:00 inclusive to 17:00 exclusive on the session's day.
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

  /**
   * Reports the work-hours result, not _isSelected.
   */
  override val isSelected: Boolean
    get() = isWithinWorkHours
  /**
   * Returns only the duration text.
   */
  override val warningMessage: DisplayTextResIdWithArgs
    get() = duration
}
