/*
 * Carries one string key from the "key" JSON field, for both Gson and kotlinx.serialization.
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class Cluster(
    @SerializedName(value = "key")
    val key: String,
) : Serializable
