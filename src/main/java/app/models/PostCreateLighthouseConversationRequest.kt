package app.models

import kotlinx.serialization.Serializable

/**
 * Plugin serializer, so the JSON key is the property name conversation.
 */
@Serializable
data class PostCreateLighthouseConversationRequest(
    val conversation: CreateLighthouseConversation,
) {
    companion object
}
