/*
 * Wraps a single Goal under the goal key; the annotation is qualified because Serializable here
 * names java.io.Serializable.
 */
package co.zenrivel.zenrivel.network.data.responses

import kotlinx.serialization.SerialName
import co.zenrivel.zenrivel.models.Goal
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class GoalResponse(@SerializedName("goal") @SerialName("goal") var goal: Goal) : Serializable
