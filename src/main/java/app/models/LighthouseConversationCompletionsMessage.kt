package app.models

import kotlinx.serialization.Serializable

@Serializable
data class LighthouseConversationCompletionsMessage(
    /**
     * Chat role for this message
     */
    val role: String,
    /**
     * Chat message content
     */
    val content: String,
) {
    /**
     * Sets role to "assistant", though decoding still requires an explicit role.
     */
    constructor(content: String) : this("assistant", content)

    companion object
}
