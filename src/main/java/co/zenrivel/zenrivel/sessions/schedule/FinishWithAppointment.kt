/*
 * A schedule message carrying a booked appointment, a direct-payer flag and an optional coach
 * assignment.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.CoachAssignment

data class FinishWithAppointment(
    val directPayer: Boolean,
    val appointment: Appointment,
    val coachAssignment: CoachAssignment?
) : ScheduleMessage
