/*
 * Wraps the coach recommendation list that Gson reads from the coach_recommendations key; only
 * Gson annotations are present.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.CoachRecommendation
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostCoachRecommendationsResponse(
    @SerializedName("coach_recommendations")
    val coachRecommendations: List<CoachRecommendation>
) : Serializable
