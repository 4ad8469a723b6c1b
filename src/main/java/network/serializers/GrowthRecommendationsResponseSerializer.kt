/*
 * Converts GrowthRecommendationsResponse, a structure holding one required list under
 * "growth_recommendations", to and from kotlinx.serialization encoders and decoders. The list's
 * serializer comes from entry 0 of the model's childSerializers array, read through .value. Both
 * deserialize and childSerializers use that entry, so the list's element type is decided on the
 * model side. Encoding delegates to the model's write$Self$core_release inside one structure.
 */
package network.serializers

import co.zenrivel.zenrivel.network.data.GrowthRecommendationsResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GrowthRecommendationsResponseSerializer : GeneratedSerializer<GrowthRecommendationsResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.GrowthRecommendationsResponse", this, 1).apply {
        addElement("growth_recommendations", false)
    }

    override fun serialize(encoder: Encoder, value: GrowthRecommendationsResponse) {
        val structEncoder = encoder.beginStructure(descriptor)
        GrowthRecommendationsResponse.`write$Self$core_release`(value, structEncoder, descriptor)
        structEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GrowthRecommendationsResponse {
        val dec = decoder.beginStructure(descriptor)
        var input0: List<*>? = null
        var bitMask0 = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The cast narrows KSerializer<*> to a list serializer, so the entry at index
                    // 0 must really yield a List.
                    input0 = dec.decodeSerializableElement(descriptor, i, GrowthRecommendationsResponse.childSerializers[i].value as KSerializer<List<*>>, input0)
                    // With only one element the mask is assigned rather than or-ed. It is 1 once
                    // the list has been read and stays 0 if the key never appears.
                    bitMask0 = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        return GrowthRecommendationsResponse(bitMask0, input0, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(GrowthRecommendationsResponse.childSerializers[0].value)
}
