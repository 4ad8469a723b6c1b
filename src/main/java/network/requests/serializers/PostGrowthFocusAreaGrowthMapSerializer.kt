/*
 * Converts PostGrowthFocusAreaGrowthMap to and from kotlinx.serialization structures with two
 * required elements: the list "growth_focus_area_ids" and the integer "user". The list's
 * serializer is not built here. It is taken from entry 0 of the model's childSerializers array
 * through .value, and that same entry backs both deserialize and this object's childSerializers.
 * serialize hands element writing to the model's write$Self$core_release inside a single
 * structure.
 */
package network.requests.serializers

import co.zenrivel.zenrivel.network.data.requests.PostGrowthFocusAreaGrowthMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PostGrowthFocusAreaGrowthMapSerializer : GeneratedSerializer<PostGrowthFocusAreaGrowthMap> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.requests.PostGrowthFocusAreaGrowthMap", this, 2).apply {
        addElement("growth_focus_area_ids", false)
        addElement("user", false)
    }

    override fun serialize(encoder: Encoder, value: PostGrowthFocusAreaGrowthMap) {
        val structEncoder = encoder.beginStructure(descriptor)
        PostGrowthFocusAreaGrowthMap.`write$Self$core_release`(value, structEncoder, descriptor)
        structEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PostGrowthFocusAreaGrowthMap {
        val dec = decoder.beginStructure(descriptor)
        var input0: List<*>? = null
        // user starts at 0, so when the key is missing it is the mask, not this value, that shows
        // it was never read.
        var input1 = 0
        var bitMask0 = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The cast relabels the array's KSerializer<*> as a list serializer, so the
                    // entry at index 0 must really produce a List. The current input0 is passed as
                    // the previous value in case the key repeats.
                    input0 = dec.decodeSerializableElement(descriptor, i, PostGrowthFocusAreaGrowthMap.childSerializers[i].value as KSerializer<List<*>>, input0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    input1 = dec.decodeIntElement(descriptor, i)
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // A mask of 3 means both elements were read, and 1 or 2 means one was missing.
        return PostGrowthFocusAreaGrowthMap(bitMask0, input0, input1, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(PostGrowthFocusAreaGrowthMap.childSerializers[0].value, Int.serializer())
}
