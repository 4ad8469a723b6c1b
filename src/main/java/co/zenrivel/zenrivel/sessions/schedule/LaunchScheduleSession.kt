/*
 * Defines an event that carries two URLs and a coach role as a ScheduleEvent.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.Role

data class LaunchScheduleSession(
    val coachUrl: String,
    val appointmentDefaultsUrl: String,
    val coachRole: Role
) : ScheduleEvent
