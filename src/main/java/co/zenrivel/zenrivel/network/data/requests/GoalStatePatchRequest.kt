/*
 * Body for changing a goal's state, sent under the JSON key "state".
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoalStatePatchRequest(@SerializedName("state") val state: String) : Serializable
