/*
 * Holds schedule items mapped from the JSON key schedule_items by both Gson and
 * kotlinx.serialization; the empty-list default lets kotlinx decoding accept a missing key.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.ScheduleItem

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName

import kotlinx.serialization.Serializable

@Serializable
data class GetScheduleItemsResponse(
    @SerializedName("schedule_items")
    @SerialName("schedule_items")
    var scheduleItems: List<ScheduleItem> = emptyList()
): java.io.Serializable
