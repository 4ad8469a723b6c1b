/*
 * Converts ConversationsResponse to and from a structure with two elements: "conversations", a
 * required list, and "meta", which is optional. Element 0's serializer comes from the response's
 * companion childSerializers, and element 1 uses MetaSerializer. The descriptor, childSerializers
 * and deserialize all share one index order. deserialize fills local variables from keys in any
 * input order, builds a mask of the keys that arrived, then constructs the response. serialize
 * only opens the structure, calls write$Self$core_release and closes it.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.ConversationsResponse
import co.zenrivel.zenrivel.network.data.responses.Meta
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ConversationsResponseSerializer : GeneratedSerializer<ConversationsResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialClassDesc =
                PluginGeneratedSerialDescriptor(ConversationsResponse::class.java.name, this, 2)
        serialClassDesc.addElement("conversations", false)
        // Because meta is optional, input without "meta" still fits the descriptor. The decode
        // loop then never reaches index 1.
        serialClassDesc.addElement("meta", true)
        descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        val serializers = ConversationsResponse.childSerializers
        // Array positions must match addElement order: 0 for conversations, 1 for meta.
        return arrayOf(serializers[0].value as KSerializer<*>, MetaSerializer)
    }

    override fun deserialize(decoder: Decoder): ConversationsResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializers = ConversationsResponse.childSerializers
        var decoding = true
        var seenFields = 0
        var conversations: List<Any?>? = null
        var meta: Meta? = null
        while (decoding) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                0 -> {
                    // The companion's serializer is cast to a list type. conversations is passed
                    // back as previousValue and is null the first time the key is seen.
                    conversations =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (serializers[0].value as KSerializer<List<Any?>>), conversations)
                    seenFields = seenFields or 1
                }
                1 -> {
                    meta =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 1, MetaSerializer, meta)
                    // The mask uses bit 1 for conversations and bit 2 for meta. Input holding only
                    // "conversations" gives mask 1 and leaves meta null.
                    seenFields = seenFields or 2
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // The mask, list and meta go straight to the constructor with a trailing null. Nothing
        // here checks the mask.
        return ConversationsResponse(seenFields, conversations, meta, null)
    }

    override fun serialize(encoder: Encoder, obj: ConversationsResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        ConversationsResponse.`write$Self$core_release`(obj, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
