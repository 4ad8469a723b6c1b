/*
 * Converts SendMessageResponse to and from a structure with one required element, "message". That
 * element is a nested object handled by ChatMessageSerializer. The same serializer object appears
 * in childSerializers and in the decode call, so the descriptor's element 0 and the decoding path
 * agree. deserialize records whether the key was read in a mask and passes it with the message to
 * the constructor. serialize places write$Self$core_release between beginStructure and
 * endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.models.ChatMessageSerializer
import co.zenrivel.zenrivel.network.data.responses.SendMessageResponse
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SendMessageResponseSerializer : GeneratedSerializer<SendMessageResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialClassDesc =
                PluginGeneratedSerialDescriptor(SendMessageResponse::class.java.name, this, 1)
        serialClassDesc.addElement("message", false)
        descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        // ChatMessageSerializer serves element 0, the nested "message" object.
        return arrayOf(ChatMessageSerializer)
    }

    override fun deserialize(decoder: Decoder): SendMessageResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var decoding = true
        var seenFields = 0
        var message: co.zenrivel.zenrivel.models.ChatMessage? = null
        while (decoding) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                0 -> {
                    // The nested message is decoded by ChatMessageSerializer as a structure of its
                    // own. message is null unless the key occurred earlier in this object.
                    message =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 0, ChatMessageSerializer, message)
                    // Bit 1 records "message". Without the key, the mask is 0 and message is null
                    // when passed on.
                    seenFields = seenFields or 1
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // The constructor gets the mask, the possibly null message and a trailing null. Nothing
        // here checks that the key was present.
        return SendMessageResponse(seenFields, message, null)
    }

    override fun serialize(encoder: Encoder, obj: SendMessageResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        SendMessageResponse.`write$Self$core_release`(obj, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
