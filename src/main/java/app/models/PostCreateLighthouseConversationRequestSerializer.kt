/*
 * Encodes and decodes PostCreateLighthouseConversationRequest as a single required element holding
 * a CreateLighthouseConversation. The key lighthouse_conversation maps to the Kotlin property
 * conversation, and only this descriptor links the two names. Decoding fails with a missing-field
 * error when the key is absent.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * KSerializer for PostCreateLighthouseConversationRequest.
 */
@OptIn(InternalSerializationApi::class)
object PostCreateLighthouseConversationRequestSerializer : GeneratedSerializer<PostCreateLighthouseConversationRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.PostCreateLighthouseConversationRequest", this, 1).apply {
        // Index 0 is the only element; childSerializers supplies its CreateLighthouseConversation
        // serializer at the same index.
        addElement("lighthouse_conversation", isOptional = false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CreateLighthouseConversation.serializer())
    override fun serialize(encoder: Encoder, value: PostCreateLighthouseConversationRequest) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, CreateLighthouseConversation.serializer(), value.conversation)
        }
    }
    override fun deserialize(decoder: Decoder): PostCreateLighthouseConversationRequest {
        return decoder.decodeStructure(descriptor) {
            var seen = 0
            var conversation: CreateLighthouseConversation? = null

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        conversation = decodeSerializableElement(descriptor, 0, CreateLighthouseConversation.serializer(), conversation)
                        // Assigning 1 rather than or-ing is enough, because there is only one
                        // element to track.
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // The conversation element is required
            if ((seen and 1) != 1) {
                // Example: an empty object leaves seen = 0. Since 0 and 1 = 0, this throws naming
                // lighthouse_conversation.
                throwMissingFieldException(seen, 1, descriptor)
            }
            // conversation is non-null here, because bit 1 is set only after a successful decode
            // with a non-null serializer.
            PostCreateLighthouseConversationRequest(conversation = conversation!!)
        }
    }
}
