/*
 * Response holding one created conversation summary, serialized by a dedicated custom serializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = PostCreateLighthouseConversationResponseSerializer::class)
data class PostCreateLighthouseConversationResponse(
    val conversation: LighthouseConversationInfo,
) {
    companion object
}
