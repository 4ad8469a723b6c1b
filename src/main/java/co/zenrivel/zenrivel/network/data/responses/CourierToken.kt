/*
 * Holds a token string and its "expires_at" value as a Long. Both Gson and kotlinx.serialization
 * map it.
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class CourierToken(
    @SerializedName("token")
    val token: String,
    @SerializedName("expires_at")
    @SerialName("expires_at")
    val expiresAt: Long
): Serializable
