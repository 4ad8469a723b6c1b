/*
 * Pairs a Coach model with a URL string.
 */
package app.entity

import co.zenrivel.zenrivel.models.Coach

data class CoachEntity(
    val url: String,
    val coach: Coach
)
