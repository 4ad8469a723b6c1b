/*
 * Body for creating a goal with a title and an optional complete-by date, sent under the title and
 * complete_by keys.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class GoalCreatePostRequest(@SerializedName("title") val title: String, @SerializedName("complete_by") val completeBy: Date? = null) : Serializable
