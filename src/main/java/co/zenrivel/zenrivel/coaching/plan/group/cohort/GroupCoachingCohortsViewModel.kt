/*
 * Drives the cohort picker for one group coaching series. On creation it loads the series and the
 * member's registration limit, then publishes the series' unended cohorts as list rows through
 * LiveData. Selecting a cohort stores it, rebuilds the rows so the chosen one is marked, enables
 * registering and may raise a working-hours warning. Registering first checks whether this is the
 * member's last allowed coaching circle, then calls the repository, and on success sends the
 * confirmation details prepared at selection through warningEvent. The load must finish before
 * selection or registration, because both read the lateinit series and limit.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import androidx.compose.foundation.gestures.a0_2
import androidx.compose.foundation.gestures.b
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsHolder
import analytics.AnalyticsTracker

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.plan.group.GroupCoachingRepository
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.network.data.responses.GroupCoachingCircleRegistrationLimit
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper


import app.lifecycle.SingleLiveEvent

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Interval

class GroupCoachingCohortsViewModel(cohortId: Int) : BooleanViewModel() {
  /**
   * Set by loadInitialCohorts; reading it before the load finishes throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var series: GroupCoachingSeries
  /**
   * Null until selectCohort receives a cohort; registerCohort and generateFirstSessionDisplayText
   * force-unwrap it.
   */
  private var cohort: GroupCoachingCohort? = null
  lateinit var registrationLimit: GroupCoachingCircleRegistrationLimit

  private val groupPlan: GroupCoachingRepository = ServiceLocator2.getService().groupCoachingRepository
  internal val dateTimeDisplayProvider: DateDisplayTextProvider = DateHelper.getHelper()
  private val errorHandler: ErrorHandler = ResponseDefaults.errorHandler
  val analytics: AnalyticsTracker = AnalyticsHolder.analytics
  val scrollState: a0_2 = a0_2(dateTimeDisplayProvider)

  val registering = MutableLiveData<Boolean>()

  val cohorts = MutableLiveData<List<CohortListItem>>()

  val selectedCohortDetails = MutableLiveData<LaunchRegistrationConfirmation>()

  /** The series name, shown as the screen's title. */
  val selectedCohortTitle = MutableLiveData<DisplayText>()

  /**
   * Starts false and is true only while a cohort is selected.
   */
  val canRegister = MutableLiveData(false)

  /**
   * One-shot events carrying a warning item or, after registering, the confirmation details.
   */
  val warningEvent = SingleLiveEvent<AbstractCohortItem>()

  init {
    loadInitialCohorts(cohortId)
  }

  /**
   * Registering for the last coaching circle the member's limit allows asks for confirmation
   * first.
   */
  fun onRegisterClicked() {
    // Only a limited member with exactly one circle left is asked to confirm; with 2 remaining or
    // no limit the registration goes straight through.
    if (registrationLimit.limited && registrationLimit.remaining == 1) {
      warningEvent.value = RegisterLastCircleItem
    } else {
      registerCohort()
    }
  }

  /** The member chose to register for a cohort outside working hours anyway. */
  fun confirmOutsideWorkingHours() = onRegisterClicked()

  /** The member confirmed registering for the last coaching circle. */
  fun confirmRegistration() = registerCohort()

  /**
   * Requires a selected cohort, because the force-unwrap throws otherwise; registering is set true
   * before the request starts.
   */
  fun registerCohort() {
    registering.value = true
    val cohort = this.cohort!!
    performRegistration(cohort)
  }

  fun selectCohort(cohort: GroupCoachingCohort?) {
    selectedCohortDetails.value = scrollState.b(series, cohort)

    // The cohort is stored before showCohorts so the rebuilt rows compare against the new choice;
    // passing null clears the mark and disables registering.
    this.cohort = cohort
    showCohorts()
    canRegister.value = cohort != null
    if (cohort != null) {
      val time = DateTime(cohort.firstSessionStartTime)
      val interval = Interval(
              time.withHourOfDay(DAY_START_HOUR)
                      .withMinuteOfHour(0)
                      .withSecondOfMinute(0)
                      .withMillisOfSecond(0),
              time.withHourOfDay(DAY_END_HOUR)
                      .withMinuteOfHour(0)
                      .withSecondOfMinute(0)
                      .withMillisOfSecond(0)
      )
      // warn when the first session starts outside 8:00-17:00
      if (!interval.contains(time)) {
        warningEvent.value = OutsideWorkingHoursItem
      }
    }
  }

  companion object {
    @JvmStatic
    fun generateFirstSessionDisplayText(viewModel: GroupCoachingCohortsViewModel): DisplayTextResIdWithArgs {
      // Requires a selected cohort. Joda's dayOfWeek runs from 1 (Monday) to 7 (Sunday), so each
      // value maps to one title, for example a Wednesday start gives date_wednesday_title, and the
      // else branch is only a guard.
      val cohort = viewModel.cohort!!
      val firstSessionDate = DateTime(cohort.firstSessionStartTime)
      val dayOfWeek = when (firstSessionDate.dayOfWeek) {
        DateTimeConstants.SUNDAY -> R.string.date_sunday_title
        DateTimeConstants.MONDAY -> R.string.date_monday_title
        DateTimeConstants.TUESDAY -> R.string.date_tuesday_title
        DateTimeConstants.WEDNESDAY -> R.string.date_wednesday_title
        DateTimeConstants.THURSDAY -> R.string.date_thursday_title
        DateTimeConstants.FRIDAY -> R.string.date_friday_title
        DateTimeConstants.SATURDAY -> R.string.date_saturday_title
        else -> throw IllegalArgumentException("Unexpected day of week day")
      }
      val cohortForTime = viewModel.cohort!!
      return DisplayTextResIdWithArgs(
              R.string.cohort_launch_call_to_action,
              DisplayTextResId(dayOfWeek),
              viewModel.dateTimeDisplayProvider.formatStartTimeAndDate(cohortForTime.firstSessionStartTime)
      )
    }
  }

  /**
   * Loads the series and the registration limit, then lists the open cohorts; the series id is
   * what the screen was opened with.
   */
  private fun loadInitialCohorts(cohortId: Int) {
    viewModelScope.launchWithErrorHandler(
      tag = "GroupCoachingCohortsLoad",
      retry = { loadInitialCohorts(cohortId) },
      viewModel = this,
      errorHandler = errorHandler,
    ) {
      // Series must be assigned before showCohorts reads it; retry restarts the whole load, both
      // requests included.
      series = groupPlan.getSeries(cohortId)
      registrationLimit = groupPlan.getGroupCoachingCircleRegistrationLimit()
      selectedCohortTitle.value = DisplayTextString(series.curriculum.title)
      showCohorts()
    }
  }

  /** The series' cohorts that have not ended, the chosen one marked. */
  private fun showCohorts() {
    // Ended cohorts are dropped; the series' intervention type decides whether every row is a
    // Workshop or a CoachingCircleItem, and only the row equal to the selected cohort is flagged.
    cohorts.value = series.groupCoachingCohort.filter { !it.ended }.map {
      if (series.interventionType == InterventionType.WORKSHOP) {
        Workshop(it, it == cohort, dateTimeDisplayProvider)
      } else {
        CoachingCircleItem(it, it == cohort, dateTimeDisplayProvider)
      }
    }
  }

  /** After registering, the details prepared on selection open the confirmation screen. */
  private fun performRegistration(cohort: GroupCoachingCohort) {
    viewModelScope.launchWithErrorHandler(
      tag = "GroupCoachingCohortRegistration",
      retry = { performRegistration(cohort) },
      viewModel = this,
      errorHandler = errorHandler,
      handleCancellation = { registering.value = false },
    ) {
      // registering is reset only after the call returns; a cancelled request resets it through
      // handleCancellation.
      groupPlan.registerForCohort(series.id, cohort.links.newGroupRegistration.href)
      registering.value = false
      // Does nothing if no details were prepared at selection.
      selectedCohortDetails.value?.let { warningEvent.value = it }
    }
  }
}

/**
 * Work-hours window used by both list rows and selectCohort: 8 is the inclusive start hour and 17
 * the exclusive end hour.
 */
internal const val DAY_START_HOUR = 8
internal const val DAY_END_HOUR = 17
