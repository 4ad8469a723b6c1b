/*
 * Combines a loaded appointment and a session-data response into SessionDetailsData wrapped in a
 * ConversationResponse, and passes error responses through. The third input is ignored. It also
 * builds the argument bundle that carries an appointment id.
 */
package co.zenrivel.zenrivel.sessions.details

import android.os.Bundle
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.response.ErrorResponse2
import co.zenrivel.zenrivel.response.ObsErrorResponse
import co.zenrivel.zenrivel.response.ResponseWrapper
import app.config.adapter.ConfigAdapter
import session.SessionData
import io.reactivex.rxjava3.functions.Function3

internal object SessionDetailsMapper : Function3<Any, Any, Any, Any> {
  internal const val APPOINTMENT_ID_KEY = "APPOINTMENT_ID_KEY"

  internal fun bundleForAppointmentId(id: Int): Bundle {
    return Bundle().apply {
      putInt(APPOINTMENT_ID_KEY, id)
    }
  }

  override fun apply(appointmentValue: Any, sessionDataValue: Any, unused: Any): Any {
    val appointment = appointmentValue as Appointment
    val responseWrapper = sessionDataValue as ResponseWrapper<*>

    // Errors are copied rather than mapped, so the caller receives an error response instead of
    // details.
    if (responseWrapper is ErrorResponse2) {
      return ConfigAdapter.copyErrorResponse(responseWrapper)
    }

    val payload = responseWrapper.payload ?: return ErrorResponse2(ObsErrorResponse.Type.UNKNOWN)
    val response = payload as SessionData

    // This is null when the user has no current assignment with this appointment's coach, and the
    // details are still built.
    val coachingAssignment = response.currentCoachAssignments.firstOrNull {
      appointment.coach.id == it.coach.id
    }

    val result = SessionDetailsData(
        user = response.user,
        coach = appointment.coach,
        appointment = appointment,
        coachingAssignment = coachingAssignment)

    return ConversationResponse(payload = result)
  }
}
