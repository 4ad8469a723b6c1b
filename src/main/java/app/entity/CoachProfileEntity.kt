/*
 * Pairs a CoachProfile model with a URL string.
 */
package app.entity

import co.zenrivel.zenrivel.models.CoachProfile

data class CoachProfileEntity(
    val url: String,
    val coachProfile: CoachProfile
)
