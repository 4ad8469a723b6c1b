/*
 * Converts PostGrowthFocusAreaSelectionRequest, whose single optional element "growth_map" is a
 * nested PostGrowthFocusAreaGrowthMap, to and from kotlinx.serialization structures. The nested
 * object is decoded by PostGrowthFocusAreaGrowthMapSerializer, so its keys and required fields are
 * governed there. This serializer only tracks whether growth_map was present and passes the result
 * to the model. Encoding delegates to the model's write$Self$core_release between beginStructure
 * and endStructure.
 */
package network.requests.serializers

import co.zenrivel.zenrivel.network.data.requests.PostGrowthFocusAreaGrowthMap
import co.zenrivel.zenrivel.network.data.requests.PostGrowthFocusAreaSelectionRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PostGrowthFocusAreaSelectionRequestSerializer : GeneratedSerializer<PostGrowthFocusAreaSelectionRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.requests.PostGrowthFocusAreaSelectionRequest", this, 1).apply {
        // growth_map is marked optional, so a body without it still reaches the constructor, with
        // input0 null and a mask of 0.
        addElement("growth_map", true)
    }

    override fun serialize(encoder: Encoder, value: PostGrowthFocusAreaSelectionRequest) {
        val structEncoder = encoder.beginStructure(descriptor)
        PostGrowthFocusAreaSelectionRequest.`write$Self$core_release`(value, structEncoder, descriptor)
        structEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PostGrowthFocusAreaSelectionRequest {
        val dec = decoder.beginStructure(descriptor)
        var input0: PostGrowthFocusAreaGrowthMap? = null
        var bitMask0 = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Decoding enters the nested structure through the other serializer, and
                    // input0 is passed as the previous value if the key repeats.
                    input0 = dec.decodeSerializableElement(descriptor, i, PostGrowthFocusAreaGrowthMapSerializer, input0)
                    bitMask0 = bitMask0 or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        return PostGrowthFocusAreaSelectionRequest(bitMask0, input0, null)
    }

    /**
     * The nested serializer is the only child, matching index 0 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(PostGrowthFocusAreaGrowthMapSerializer)
}
