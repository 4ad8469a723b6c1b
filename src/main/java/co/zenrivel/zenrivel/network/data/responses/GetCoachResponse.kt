/*
 * Holds a Coach that both Gson and kotlinx.serialization map from the JSON key user, so either
 * parser fills coach.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Coach

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class GetCoachResponse(
        @SerialName("user")
        @SerializedName("user")
        var coach: Coach
) : java.io.Serializable
