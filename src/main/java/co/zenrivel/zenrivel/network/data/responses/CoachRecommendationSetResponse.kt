/*
 * Holds one coach recommendation set, which Gson reads from the JSON key
 * "coach_recommendation_set".
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.CoachRecommendationSet
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CoachRecommendationSetResponse(
    @SerializedName("coach_recommendation_set")
    val coachRecommendationSet: CoachRecommendationSet
) : Serializable
