/*
 * Serializable request body that nests one conversation-creation payload under the
 * "lighthouse_conversation" key.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostCreateLighthouseConversationRequest(
    @SerialName("lighthouse_conversation")
    val conversation: CreateLighthouseConversation,
) {
    companion object
}
