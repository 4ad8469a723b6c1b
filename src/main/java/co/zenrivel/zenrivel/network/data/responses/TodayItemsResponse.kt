package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.TodayItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads "today-items"; kotlinx.serialization expects the property name "todayItems" instead.
 */
@kotlinx.serialization.Serializable
data class TodayItemsResponse(
    @SerializedName("today-items")
    val todayItems: List<TodayItem>
) : Serializable
