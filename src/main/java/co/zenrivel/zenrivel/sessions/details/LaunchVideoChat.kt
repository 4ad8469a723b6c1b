/*
 * Effect carrying the appointment to open a video chat for.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.models.Appointment

data class LaunchVideoChat(
    val appointment: Appointment
) : SessionDetailsEffect
