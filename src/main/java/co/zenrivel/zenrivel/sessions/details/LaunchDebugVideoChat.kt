/*
 * Effect asking for a video chat on an appointment, with a forceRating flag.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.models.Appointment

data class LaunchDebugVideoChat(
    val appointment: Appointment,
    val forceRating: Boolean
) : SessionDetailsEffect
