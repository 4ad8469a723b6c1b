/*
 * Wraps one TodayItemState, which Gson reads from the "today-item-states" key.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.TodayItemState
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TodayItemStateResponse(
    @SerializedName("today-item-states")
    val todayItemState: TodayItemState
) : Serializable
