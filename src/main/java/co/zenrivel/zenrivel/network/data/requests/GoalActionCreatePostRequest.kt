/*
 * Body for creating a goal action with a title, an optional description and an optional
 * complete-by date.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Gson skips null fields by default, and completeBy is written in whatever date format the Gson
 * instance uses.
 */
data class GoalActionCreatePostRequest(@SerializedName("title") val title: String,
                                                  @SerializedName("description") val description: String? = null,
                                                  @SerializedName("complete_by") val completeBy: Date? = null) : Serializable
