/*
 * Wraps the sent chat message under the "message" key, which both Gson and kotlinx.serialization
 * read.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.ChatMessage
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class SendMessageResponse(
    @SerializedName("message")
    val message: ChatMessage,
) : Serializable
