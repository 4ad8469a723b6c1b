/*
 * Event that asks the observer to open the schedule screen for a chosen coach.
 */
package co.zenrivel.zenrivel.coaching.selection

import co.zenrivel.zenrivel.models.Role

data class LaunchCoachScheduler(
	val coachUrl: String,
	val coachRecommendationId: Int?,
	val appointmentDefaultUrl: String,
	val coachRole: Role
) : CoachSelectionState()
