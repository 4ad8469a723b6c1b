/*
 * Picks which cancel or reschedule effect the session details screen shows once appointment
 * defaults arrive, and writes it to the view model's roleState. It combines three flags: the
 * appointment type (insights debrief, recurring consultation or other), whether the user is a
 * direct payer, and whether the session falls in the late-schedule window. The order of the when
 * branches matters: type checks win over payer checks, and lateness wins over recurrence.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.AppointmentDefaults
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import ga.g_2

class AppointmentDefaultsConsumer(
  private val state: SessionDetailsData,
  private val viewModel: SessionDetailsViewModel,
) : g_2<Any> {
  override fun accept(value: Any) {
    // Any value that is not AppointmentDefaults throws ClassCastException here.
    val appointmentDefaults = value as AppointmentDefaults
    val showCancellationSupportNumber =
      state.user.directPayer
    val appointment = state.appointment
    val recurring = appointment.isRecurring
    val isWithinLateScheduleInterval = viewModel.isWithinLateScheduleInterval(state, appointmentDefaults)
    val isInsightsDebrief = appointment.connectAppointmentType == Appointment.ConnectAppointmentType.INSIGHTS_DEBRIEF_APPOINTMENT
    val isRecurringConsultation = appointment.connectAppointmentType == Appointment.ConnectAppointmentType.RECURRING

    // The first matching branch wins. For example, a late insights debrief never reaches the
    // direct-payer branches, even when the user is a direct payer.
    viewModel.roleState.value = when {
      // insights debrief
      isInsightsDebrief && isWithinLateScheduleInterval ->  {
        // When the session is late, the title is only an OK label, and the notice names the coach
        // by first name.
        ShowCancelManageMessaging(
          DisplayTextResId(R.string.modal_ok),
          DisplayTextResIdWithArgs(
            R.string.reschedule_cancel_ongoing_session_notice,
            *arrayOf(appointment.coach.firstName.orEmpty())
          )
        )
      }
      isInsightsDebrief -> {
        // When not late, the title shows the coach's full name and the formatted recurring start
        // time.
        ShowCancelManageMessaging(
          DisplayTextResIdWithArgs(
            R.string.session_reschedule_recurring_title_with_args,
            *arrayOf(appointment.coach.name.orEmpty(), viewModel.dateTimeDisplayProvider.formatRecurringSession(appointment.startsAt))),
          DisplayTextResIdWithArgs(
            R.string.reschedule_cancel_ongoing_session_notice,
            *arrayOf(appointment.coach.firstName.orEmpty())
          )
        )
      }
      // recurring consultation
      isRecurringConsultation && isWithinLateScheduleInterval -> {
        ShowCancelManageMessaging(
          DisplayTextResId(R.string.modal_ok),
          DisplayTextResIdWithArgs(
            R.string.consultation_cancel_ongoing_session_notice,
            *arrayOf(appointment.coach.firstName.orEmpty())
          )
        )
      }
      isRecurringConsultation -> {
        ShowCancelManageMessaging(
          DisplayTextResIdWithArgs(
            R.string.session_reschedule_recurring_title_with_args,
            *arrayOf(appointment.coach.name.orEmpty(), viewModel.dateTimeDisplayProvider.formatRecurringSession(appointment.startsAt))),
          DisplayTextResIdWithArgs(
            R.string.consultation_cancel_ongoing_session_notice,
            *arrayOf(appointment.coach.firstName.orEmpty())
          )
        )
      }
      // recurring coaching: has direct payer and is cancelling too late
      showCancellationSupportNumber && isWithinLateScheduleInterval && recurring -> {
        // Late direct payers get the same headline and instructions whether or not the session
        // recurs.
        ShowLateCancelMessaging(
          DisplayTextResId(R.string.coaching_cancel_headline),
          DisplayTextResId(R.string.coaching_cancellation_instructions)
        )
      }
      // has direct payer and is cancelling too late
      showCancellationSupportNumber && isWithinLateScheduleInterval -> {
        ShowLateCancelMessaging(
          DisplayTextResId(R.string.coaching_cancel_headline),
          DisplayTextResId(R.string.coaching_cancellation_instructions)
        )
      }
      // has direct payer but not late
      showCancellationSupportNumber && recurring -> {
        // This branch is reached only when the session is not late. A direct payer whose session
        // is neither late nor recurring falls through to the else branch.
        ShowCancelRecurringMessaging(
          coachName = appointment.coach.name,
          startTime = appointment.startsAt
        )
      }
      // has no direct payer but is late
      isWithinLateScheduleInterval && recurring -> {
        // Without direct payment, a late session gets the view model's warning in both the
        // recurring and the one-off case.
        viewModel.buildLateScheduleWarning(state, appointmentDefaults)
      }
      isWithinLateScheduleInterval -> {
        viewModel.buildLateScheduleWarning(state, appointmentDefaults)
      }
      recurring -> {
        // Example: a user who is not a direct payer, with a recurring session of ordinary type
        // that is not late, lands here with the coach name and start time.
        ShowCancelRecurringMessaging(
          coachName = appointment.coach.name,
          startTime = appointment.startsAt
        )
      }
      else -> {
        // non-recurring coaching
        ShowCancelMessaging(appointment.startsAt)
      }
    }
  }
}
