/*
 * Holds group_coaching_series entries and their meta block for Gson or kotlinx.serialization.
 */
package co.zenrivel.zenrivel.network.data.responses

import kotlinx.serialization.SerialName
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * If kotlinx decoding finds no meta key, meta becomes Meta(1, list size), for example Meta(1, 3)
 * for three entries.
 */
@kotlinx.serialization.Serializable
data class GroupCoachingSeriesResponse(@SerializedName("group_coaching_series") @SerialName("group_coaching_series") val groupCoachingSeries: List<GroupCoachingSeries>,
                                       @SerializedName("meta") @SerialName("meta") val meta : Meta = Meta(1, groupCoachingSeries.size)): Serializable
