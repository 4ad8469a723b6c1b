/*
 * Groups a Coach and its CoachProfile into one data value.
 */
package app.ralrivel

import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.CoachProfile

data class RalriVelData(
    val coach: Coach,
    val coachProfile: CoachProfile
)
