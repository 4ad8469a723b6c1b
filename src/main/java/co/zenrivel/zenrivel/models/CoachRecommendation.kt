/*
 * Pairs a recommendation id with its coach, with no JSON annotations.
 */
package co.zenrivel.zenrivel.models

import java.io.Serializable

class CoachRecommendation(val id: Int, val coach: Coach) : Serializable {
    companion object
}
