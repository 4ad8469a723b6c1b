/*
 * Serializer for the create-conversation response, which holds one conversation summary under the
 * key "lighthouse/conversation". Both directions delegate the nested object to the summary's
 * plugin-generated serializer, so the summary's own snake_case keys and nullable fields are
 * handled there. Decoding loops over element indices until done. It rejects any index other than 0
 * and throws MissingFieldException when the summary never arrives. Encoding always writes the
 * summary, so its own output decodes again without error.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object PostCreateLighthouseConversationResponseSerializer : GeneratedSerializer<PostCreateLighthouseConversationResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("co.zenrivel.zenrivel.shared.models.PostCreateLighthouseConversationResponse") {
        // The slash-containing name is the wire key as written, and the element's shape is taken
        // from the summary's generated descriptor.
        element("lighthouse/conversation", LighthouseConversationInfo.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): PostCreateLighthouseConversationResponse = decoder.decodeStructure(descriptor) {
        var conversation: LighthouseConversationInfo? = null
        while (true) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    // The summary read so far is passed as the previous value. Each occurrence of
                    // the key replaces the local variable with what the decoder returns.
                    conversation = decodeSerializableElement(descriptor, 0, LighthouseConversationInfo.serializer(), conversation)
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // If the key never appeared, the summary stays null and the exception names both the key
        // and the response's serial name.
        return@decodeStructure PostCreateLighthouseConversationResponse(
            conversation = conversation ?: throw MissingFieldException("lighthouse/conversation", "co.zenrivel.zenrivel.shared.models.PostCreateLighthouseConversationResponse"),
        )
    }

    /**
     * One child serializer, in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LighthouseConversationInfo.serializer(),
    )

    /**
     * Always writes index 0; because the field is non-null, there is no branch that omits it.
     */
    override fun serialize(encoder: Encoder, `value`: PostCreateLighthouseConversationResponse) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, LighthouseConversationInfo.serializer(), value.conversation)
        }
    }
}
