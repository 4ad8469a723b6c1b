/*
 * One recommended coach as the selection screen lists it, with an optional avatar link.
 */
package co.zenrivel.zenrivel.coaching.selection

import co.zenrivel.zenrivel.models.Role

data class AvailableCoach(
	val coachRecommendationId: Int,
	val coachId: Int,
	val coachUrl: String,
	val coachName: String,
	val coachAvatar: String?,
	val coachRole: Role
)
