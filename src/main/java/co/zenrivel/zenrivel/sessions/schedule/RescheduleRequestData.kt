/*
 * A serializable reschedule request whose isRecurring defaults to null, so callers may omit it.
 */
package co.zenrivel.zenrivel.sessions.schedule

import java.io.Serializable

data class RescheduleRequestData(
    val appointmentToReschedule: ScheduledAppointmentData,
    val modifyAllSessions: Boolean,
    val isRecurring: Boolean? = null) : Serializable
