/*
 * Immutable bundle that SessionDetailsViewModel keeps as sessionDetails; a null coachingAssignment
 * makes its role lookups fall back to Role.UNKNOWN.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.User

data class SessionDetailsData(
    val user: User,
    val coach: Coach,
    val coachingAssignment: CoachAssignment?,
    val appointment: Appointment
)
