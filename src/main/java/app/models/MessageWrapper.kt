package app.models

import kotlinx.serialization.Serializable

/**
 * MessageWrapperSerializer reads data through MessageDataSerializer, so it travels as a string
 * holding JSON.
 */
@Serializable
data class MessageWrapper(
    val data: MessageData,
)
