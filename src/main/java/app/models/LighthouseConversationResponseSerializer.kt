/*
 * Converts LighthouseConversationResponse to and from a structure holding a single required
 * element, delegated to LighthouseConversationSerializer, whose key is the literal name
 * lighthouse/conversation. Decoding records the element in bit 0x1 and throws a missing-field
 * error when that bit is unset after the structure ends. Encoding always writes the element.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object LighthouseConversationResponseSerializer : GeneratedSerializer<LighthouseConversationResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.LighthouseConversationResponse", this, 1).apply {
        // The slash is part of the key name itself, matching the @SerialName on the property, so a
        // format like JSON expects exactly that key.
        addElement("lighthouse/conversation", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LighthouseConversationSerializer
    )

    override fun deserialize(decoder: Decoder): LighthouseConversationResponse {
        var code: Int
        var conversationHolder: LighthouseConversation? = null
        // Bit 0x1 marks the conversation element.
        code = 0
        val decoder1 = decoder.beginStructure(descriptor)
        decodingLoop@ while (true) {
            when (val elementIndex = decoder1.decodeElementIndex(descriptor)) {
                0 -> {
                    // The holder is passed as the previous value for formats that merge repeated
                    // keys.
                    conversationHolder = decoder1.decodeSerializableElement(descriptor, 0, LighthouseConversationSerializer, conversationHolder)
                    code = code or 0x1
                }

                CompositeDecoder.DECODE_DONE -> break@decodingLoop
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        decoder1.endStructure(descriptor)
        // The only element is required.
        if ((code and 0x1) != 0x1) throwMissingFieldException(code, 0x1, descriptor)
        // The !! holds because the check above throws whenever the holder was never assigned.
        return LighthouseConversationResponse(
            conversation = conversationHolder!!
        )
    }

    override fun serialize(encoder: Encoder, value: LighthouseConversationResponse) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The element is always written, since the decoder requires it.
        compositeOutput.encodeSerializableElement(descriptor, 0, LighthouseConversationSerializer, value.conversation)
        compositeOutput.endStructure(descriptor)
    }
}
