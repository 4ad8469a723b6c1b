/*
 * Body for updating a goal action, with the same fields and JSON keys as
 * GoalActionCreatePostRequest.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Under default Gson settings, a null description or completeBy is left out of the body rather
 * than sent as null.
 */
data class GoalActionUpdatePatchRequest(@SerializedName("title") val title: String,
                                                   @SerializedName("description") val description: String? = null,
                                                   @SerializedName("complete_by") val completeBy: Date? = null) : Serializable
