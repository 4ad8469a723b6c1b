/*
 * Holds a list of conversations with optional paging meta.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Conversation
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class ConversationsResponse(

    @SerializedName("conversations")
    val conversations: List<Conversation>,

    @SerializedName("meta")
    val meta:Meta = Meta()

):Serializable
