/*
 * Holds the user's client info, which Gson serializes under the key user_client_info.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CallInfoDto(
    @SerializedName("user_client_info") val userClientInfo: UserClientInfoDto,
) : Serializable
