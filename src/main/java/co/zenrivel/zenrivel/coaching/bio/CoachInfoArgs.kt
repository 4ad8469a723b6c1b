package co.zenrivel.zenrivel.coaching.bio

import co.zenrivel.zenrivel.models.Role

import java.io.Serializable

/**
 * Built in RalriVelFragment from the matching RalriVelArgs fields, without toolbarTextOverride.
 */
data class CoachInfoArgs(
    val coachUrl: String,
    val coachRecommendationId: Int?,
    val canSchedule: Boolean,
    val showAdditionalInfo: Boolean,
    val coachRole: Role
) : Serializable
