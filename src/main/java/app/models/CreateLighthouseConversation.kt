/*
 * A request with a required behavior and two optional opening messages that default to null.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = CreateLighthouseConversationSerializer::class)
data class CreateLighthouseConversation(
    val behavior: String,
    val initialUserMessage: String? = null,
    val initialSystemMessage: String? = null
)
