/*
 * Holds a coach's full and first names with an optional role text.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.utils.DisplayText

data class CoachInfo(
    val fullName: String,
    val firstName: String,
    val coachRoleString: DisplayText?
)
