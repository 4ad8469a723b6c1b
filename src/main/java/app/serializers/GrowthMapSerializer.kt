/*
 * Reads and writes GrowthMap through kotlinx.serialization as a structure with one element,
 * growth_focus_area_selections, which holds a list of GrowthFocusAreaSelection. The descriptor
 * fixes that element's name at index 0. deserialize loops over the element indices the decoder
 * reports. serialize hands the whole value to the model's write$Self. Both wrap their work in
 * beginStructure and endStructure on the same descriptor, and childSerializers must list
 * serializers in the descriptor's index order.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.GrowthFocusAreaSelection
import co.zenrivel.zenrivel.models.GrowthMap
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GrowthMapSerializer : GeneratedSerializer<GrowthMap> {
    /**
     * The third argument, 1, is the element count, and addElement's false marks the key as not
     * optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GrowthMap", this, 1).apply {
        addElement("growth_focus_area_selections", false)
    }

    override fun deserialize(decoder: Decoder): GrowthMap {
        val dec = decoder.beginStructure(descriptor)
        val s = GrowthMap
        // one bit per element index that was present in the input
        var bits0 = 0
        var growthFocusAreaSelections:List<GrowthFocusAreaSelection>? = null
        var cont = true
        while (cont) {
            when(val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    bits0 = bits0 or (1 shl 0)
                    // The list serializer comes from the model's companion via .value, the same
                    // entry that childSerializers returns at index 0.
                    growthFocusAreaSelections = dec.decodeSerializableElement(descriptor, idx, s.childSerializers[0].value, growthFocusAreaSelections)
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        return GrowthMap( bits0, growthFocusAreaSelections!!, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            GrowthMap.childSerializers[0].value)
    }

    override fun serialize(encoder: Encoder, value: GrowthMap) {
        val com = encoder.beginStructure(descriptor)
        val s = GrowthMap
        s.`write$Self`(value, com, descriptor)
        com.endStructure(descriptor)
    }
}
