package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Names the conversation a WebSocket subscription or command is for. */
@Serializable
data class Identifier(
    @SerialName("conversation_id")
    val conversationId: String
)
