/*
 * Body that carries only a goal action's new state, as a string.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoalActionStatePatchRequest(@SerializedName("state") val state: String) : Serializable
