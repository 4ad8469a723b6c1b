package app.models

import kotlinx.serialization.Serializable

/**
 * A conversation message together with its identifier.
 */
@Serializable(with = ConversationMessageSerializer::class)
data class ConversationMessage(
    val identifier: Identifier,
    val message: MessageWrapper
) : ConversationItem()
