/*
 * Wraps the single Activity of a JSON reply under the "activity" key, readable by Gson and
 * kotlinx.serialization.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Activity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class ActivityResponse(
    @SerializedName(value = "activity")
    val activity: Activity,
) : Serializable
