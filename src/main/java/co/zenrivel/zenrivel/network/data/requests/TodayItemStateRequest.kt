/*
 * Wraps a TodayItemState so Gson writes it under the JSON key "today_item_state".
 */
package co.zenrivel.zenrivel.network.data.requests

import co.zenrivel.zenrivel.models.TodayItemState
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TodayItemStateRequest(
    @SerializedName("today_item_state")
    val todayItemDismissPayload: TodayItemState
): Serializable
