/*
 * Effect carrying an appointment, whether it recurs, and the coach's role, for rescheduling it.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.Role

data class LaunchRescheduleScreen(
    val appointment: Appointment,
    val isRecurring: Boolean,
    val coachRole: Role
) : SessionDetailsEffect
