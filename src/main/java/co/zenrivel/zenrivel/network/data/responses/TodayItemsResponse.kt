package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.TodayItem
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable

/**
 * Both Gson and kotlinx.serialization read "today-items".
 */
@kotlinx.serialization.Serializable
data class TodayItemsResponse(
    @SerializedName("today-items")
    @SerialName("today-items")
    val todayItems: List<TodayItem>
) : Serializable
