/*
 * Converts GetActivitiesResponse to and from a structure with two elements, "activities" and
 * "meta", both marked optional. The list's serializer is entry 0 of the response's companion
 * childSerializers, and meta uses MetaSerializer. childSerializers and deserialize keep that pair
 * in descriptor order. deserialize loops until -1, filling whichever locals the input supplies and
 * setting one mask bit for each. It then passes the mask and values to the constructor. serialize
 * wraps write$Self$core_release in beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.GetActivitiesResponse
import co.zenrivel.zenrivel.network.data.responses.Meta
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GetActivitiesResponseSerializer : GeneratedSerializer<GetActivitiesResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialClassDesc =
                PluginGeneratedSerialDescriptor(GetActivitiesResponse::class.java.name, this, 2)
        // Both elements are optional, so an empty object matches this descriptor. It decodes with
        // mask 0 and both values null.
        serialClassDesc.addElement("activities", true)
        serialClassDesc.addElement("meta", true)
        descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        val serializers = GetActivitiesResponse.childSerializers
        // Order matters: index 0 is the activities list and index 1 is meta, as in the addElement
        // calls above.
        return arrayOf(serializers[0].value as KSerializer<*>, MetaSerializer)
    }

    override fun deserialize(decoder: Decoder): GetActivitiesResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializers = GetActivitiesResponse.childSerializers
        var decoding = true
        var seenFields = 0
        var activities: List<Any?>? = null
        var meta: Meta? = null
        while (decoding) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                0 -> {
                    // The serializer is taken from the companion through value and cast to a list
                    // type. The current activities value goes back in as previousValue.
                    activities =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (serializers[0].value as KSerializer<List<Any?>>), activities)
                    seenFields = seenFields or 1
                }
                1 -> {
                    meta =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 1, MetaSerializer, meta)
                    // The mask uses bit 1 for activities and bit 2 for meta. Input with only
                    // "meta" gives mask 2, and activities stays null.
                    seenFields = seenFields or 2
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Values go to the constructor unchecked, together with the mask and a trailing null.
        return GetActivitiesResponse(seenFields, activities, meta, null)
    }

    override fun serialize(encoder: Encoder, obj: GetActivitiesResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        GetActivitiesResponse.`write$Self$core_release`(obj, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
