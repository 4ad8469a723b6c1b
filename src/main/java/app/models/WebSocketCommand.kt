package app.models

import kotlinx.serialization.Serializable

/**
 * Commands that can be directed to a WebSocket channel.
 */
@Serializable
data class WebSocketCommand(
    val command: String,
    @Serializable(with = IdentifierSerializer2::class)
    val identifier: Identifier,
    val data: String? = null,
) {
    /**
     * data is the only field with a default, and that default is null.
     */
    companion object
}
