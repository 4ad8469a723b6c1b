/*
 * Converts a growth map response to and from a kotlinx.serialization structure with a single
 * required key, "growth_map", delegated to GrowthMapSerializer. To encode, it opens a structure,
 * lets GrowthMapResponse write its field and closes the structure. To decode, it loops over the
 * indices the decoder reports and notes the key's presence in bit 1. It then hands that mask and
 * the map to the response's seen1 constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import app.serializers.GrowthMapSerializer
import co.zenrivel.zenrivel.models.GrowthMap
import co.zenrivel.zenrivel.network.data.responses.GrowthMapResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object GrowthMapResponseSerializer : GeneratedSerializer<GrowthMapResponse> {
    /**
     * Declares one required element at index 0; the same index appears in the decode branch and in
     * the response's own write.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.GrowthMapResponse", this, 1) {
        init {
            addElement("growth_map", false)
        }
    }

    override fun serialize(encoder: Encoder, value: GrowthMapResponse) {
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        GrowthMapResponse.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GrowthMapResponse {
        var bitField0: Int
        var growthMap: GrowthMap? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)

        var shouldDecode: Boolean = true
        bitField0 = 0
        do {
            // Index 0 decodes the map, -1 signals that no keys remain, and anything else is
            // rejected with UnknownFieldException.
            var index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    bitField0 = bitField0 or 1
                    growthMap = input.decodeSerializableElement(descriptor, 0, GrowthMapSerializer, growthMap)
                    continue
                }

                -1 -> shouldDecode = false

                else -> throw UnknownFieldException(index)
            }
        } while (shouldDecode)
        input.endStructure(descriptor)
        // growthMap is still null here only when the key never arrived, which the clear bit 1 of
        // seen1 also shows.
        return GrowthMapResponse(
   seen1 = bitField0,
           growthMap = growthMap,
   serializationConstructorMarker = null,
   )
    }

    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf(
   GrowthMapSerializer,
            )
    }
}
