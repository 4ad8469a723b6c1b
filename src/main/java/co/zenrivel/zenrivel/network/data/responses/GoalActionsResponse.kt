/*
 * Holds a decoded goal_actions list with its meta block, readable by Gson or
 * kotlinx.serialization.
 */
package co.zenrivel.zenrivel.network.data.responses

import kotlinx.serialization.SerialName
import co.zenrivel.zenrivel.models.GoalAction
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Without a meta key, kotlinx decoding defaults it to Meta(0, goalActionsList.size).
 */
@kotlinx.serialization.Serializable
data class GoalActionsResponse(@SerializedName("goal_actions") @SerialName("goal_actions") val goalActionsList: List<GoalAction>,
                               @SerializedName("meta") @SerialName("meta") val meta : Meta = Meta(0, goalActionsList.size)): Serializable
