/*
 * Holds session options read from the JSON key session_options by both Gson and
 * kotlinx.serialization; with no default, kotlinx decoding fails when that key is missing.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.SessionOption

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class GetSessionOptionsResponse(
    @SerialName(value="session_options")
    @SerializedName("session_options")
    val sessionOptions: List<SessionOption>
) : java.io.Serializable
