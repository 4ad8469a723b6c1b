/*
 * Body of a goal edit, written to JSON by Gson with snake_case keys.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class GoalUpdatePatchRequest(
        @SerializedName("title") val title: String,
        @SerializedName("complete_by") val completeBy: Date? = null) : Serializable
