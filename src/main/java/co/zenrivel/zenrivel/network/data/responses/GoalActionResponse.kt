/*
 * Wraps one GoalAction mapped from the JSON key goal_action by Gson and kotlinx.serialization;
 * having no default, it is required.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.GoalAction

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class GoalActionResponse(
  @SerialName("goal_action")
  @SerializedName("goal_action")
  var goalAction: GoalAction,
) : java.io.Serializable
