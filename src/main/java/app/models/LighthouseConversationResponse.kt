package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response wrapping a single conversation.
 */
@Serializable(with = LighthouseConversationResponseSerializer::class)
data class LighthouseConversationResponse(
    @SerialName("lighthouse/conversation")
    val conversation: LighthouseConversation
)
