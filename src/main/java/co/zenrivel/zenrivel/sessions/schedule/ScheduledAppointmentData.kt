/*
 * Holds an appointment link, start time and duration text; Serializable allows storing it in a
 * Bundle.
 */
package co.zenrivel.zenrivel.sessions.schedule

import java.io.Serializable
import java.util.Date

data class ScheduledAppointmentData(
    val appointmentUrl: String,
    val startsAt: Date,
    val duration: String,
) : Serializable
