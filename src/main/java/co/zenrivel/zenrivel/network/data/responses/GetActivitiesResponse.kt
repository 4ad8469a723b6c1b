/*
 * Holds a mutable list of activities with meta, and both fall back to defaults when their keys are
 * absent.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Activity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class GetActivitiesResponse(
    @SerializedName("activities")
    val activities: MutableList<Activity> = mutableListOf(),

    @SerializedName("meta")
    val meta: Meta = Meta(1, activities.size)
) : Serializable
