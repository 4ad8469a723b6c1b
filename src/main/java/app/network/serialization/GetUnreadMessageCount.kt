/*
 * Holds one "data" field, decoded as a CountResponse by UnreadMessageInfoSerializer and named the
 * same for both Gson and kotlinx.serialization.
 */
package app.network.serialization

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetUnreadMessageCount(
    @SerialName("data")
    @SerializedName("data")
    @Serializable(with = UnreadMessageInfoSerializer::class)
    val unreadMessageInfo: CountResponse
)
