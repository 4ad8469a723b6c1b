/*
 * Holds chat messages and a Meta; messages defaults to an empty list, while meta has no default
 * and must be supplied.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.ChatMessage

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class GetMessagesResponse(
    @SerializedName("messages")
    var messages: List<ChatMessage> = ArrayList(),
    @SerializedName("meta")
    var meta: Meta
) : java.io.Serializable
