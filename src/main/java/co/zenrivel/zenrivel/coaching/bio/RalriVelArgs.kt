package co.zenrivel.zenrivel.coaching.bio

import co.zenrivel.zenrivel.models.Role

import java.io.Serializable

/**
 * Passed to RalriVelFragment as a Serializable under "ARGS_KEY"; coachRole defaults to UNKNOWN.
 */
data class RalriVelArgs(
    val coachUrl: String,
    val coachRecommendationId: Int?,
    val canSchedule: Boolean,
    val toolbarTextOverride: String? = null,
    val showAdditionalInfo: Boolean,
    val coachRole: Role = Role.UNKNOWN
) : Serializable
