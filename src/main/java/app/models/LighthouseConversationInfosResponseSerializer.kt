/*
 * Serializer for the conversation-list response, which holds one element under the key
 * "lighthouse/conversations". The descriptor, decoding, encoding and childSerializers all use the
 * lazily built list serializer in slot 0 of the response companion's array, so they share one
 * instance. Decoding reads element indices until the decoder is done. It fails when the list never
 * appears, and also when any index other than 0 appears. Encoding always writes the list, so its
 * output passes the missing-field check.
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
object LighthouseConversationInfosResponseSerializer : GeneratedSerializer<LighthouseConversationInfosResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("co.zenrivel.zenrivel.shared.models.LighthouseConversationInfosResponse") {
        // The slash-containing name is used as the wire key exactly as written. Building this
        // descriptor reads the lazy slot, which creates the list serializer on first use.
        element("lighthouse/conversations", LighthouseConversationInfosResponse.serializers[0].value.descriptor)
    }

    override fun deserialize(decoder: Decoder): LighthouseConversationInfosResponse = decoder.decodeStructure(descriptor) {
        var conversations: List<LighthouseConversationInfo>? = null
        while (true) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    // The unchecked cast holds because slot 0 is built as a serializer of
                    // List<LighthouseConversationInfo>. The list read so far is passed as the
                    // previous value.
                    conversations = decodeSerializableElement(descriptor, 0, LighthouseConversationInfosResponse.serializers[0].value as KSerializer<List<LighthouseConversationInfo>>, conversations)
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // A missing key leaves the list null and throws MissingFieldException naming the key and
        // the serial name. An empty array still decodes to an empty list and is accepted.
        return@decodeStructure LighthouseConversationInfosResponse(
            conversations = conversations ?: throw MissingFieldException("lighthouse/conversations", "co.zenrivel.zenrivel.shared.models.LighthouseConversationInfosResponse"),
        )
    }

    /**
     * Returns the same lazy instance as slot 0, so every path shares one serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LighthouseConversationInfosResponse.serializers[0].value,
    )

    /**
     * Writes the list under index 0, using the same cast as decoding.
     */
    override fun serialize(encoder: Encoder, `value`: LighthouseConversationInfosResponse) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, LighthouseConversationInfosResponse.serializers[0].value as KSerializer<List<LighthouseConversationInfo>>, value.conversations)
        }
    }
}
