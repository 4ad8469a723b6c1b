/*
 * Converts TodayItemsResponse to and from a structure with one required element whose key is
 * "today-items", spelled with a hyphen. The list's serializer is entry 0 of the response's
 * companion childSerializers and is used in both childSerializers and deserialize. Decoding loops
 * until -1, sets bit 1 when the key is read, and passes the mask and list to the constructor.
 * Encoding places write$Self$core_release between beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.TodayItemsResponse
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object TodayItemsResponseSerializer : GeneratedSerializer<TodayItemsResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialClassDesc =
                PluginGeneratedSerialDescriptor(TodayItemsResponse::class.java.name, this, 1)
        // The key is matched exactly as written. An underscore spelling such as "today_items"
        // would not map to index 0.
        serialClassDesc.addElement("today-items", false)
        descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        val serializers = TodayItemsResponse.childSerializers
        // The cast to KSerializer<Any> only fits the array. This entry must stay at index 0 to
        // match "today-items".
        return arrayOf(serializers[0].value as KSerializer<Any>)
    }

    override fun deserialize(decoder: Decoder): TodayItemsResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializers = TodayItemsResponse.childSerializers
        var decoding = true
        var seenFields = 0
        var items: List<Any?>? = null
        while (decoding) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                0 -> {
                    // items is passed back as previousValue and is null unless the key appeared
                    // earlier in this object.
                    items =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (serializers[0].value as KSerializer<List<Any?>>), items)
                    seenFields = seenFields or 1
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // If "today-items" is absent, the mask is 0 and items is null. Both are passed on
        // unchecked, with a trailing null.
        return TodayItemsResponse(seenFields, items, null)
    }

    override fun serialize(encoder: Encoder, obj: TodayItemsResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        TodayItemsResponse.`write$Self$core_release`(obj, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
