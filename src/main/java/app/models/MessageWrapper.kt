/*
 * Serializable envelope that holds one MessageData under the data key and is handled by
 * MessageWrapperSerializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = MessageWrapperSerializer::class)
data class MessageWrapper(
    val data: MessageData,
)
