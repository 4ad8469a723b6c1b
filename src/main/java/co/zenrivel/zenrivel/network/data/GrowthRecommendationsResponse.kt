/*
 * Holds the growth recommendations list, read from the growth_recommendations key by both
 * kotlinx.serialization and Gson, so either library can decode it.
 */
package co.zenrivel.zenrivel.network.data

import co.zenrivel.zenrivel.models.GrowthRecommendation
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Elements are nullable, so the list may contain nulls.
 */
@Serializable
data class GrowthRecommendationsResponse(
        @SerialName("growth_recommendations")
        @SerializedName("growth_recommendations")
        val growthRecommendations: List<GrowthRecommendation?>
) : java.io.Serializable
