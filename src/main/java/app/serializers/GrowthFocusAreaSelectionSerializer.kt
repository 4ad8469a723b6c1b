/*
 * Converts GrowthFocusAreaSelection to and from a two-element structure: an integer id and a
 * nested growth_focus_area object. Writing goes through the model's write method. Reading loops
 * over element indices, decoding the nested object with GrowthFocusAreaSerializer and setting bit
 * 1 for id and bit 2 for the area before handing the mask to the constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.GrowthFocusArea
import co.zenrivel.zenrivel.models.GrowthFocusAreaSelection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GrowthFocusAreaSelectionSerializer : GeneratedSerializer<GrowthFocusAreaSelection> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GrowthFocusAreaSelection", this, 2).apply {
            addElement("id", false)
            addElement("growth_focus_area", false)
        }

    override fun serialize(encoder: Encoder, value: GrowthFocusAreaSelection) {
        val composite = encoder.beginStructure(descriptor)
        GrowthFocusAreaSelection.`write$Self$core_release`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GrowthFocusAreaSelection {
        val composite = decoder.beginStructure(descriptor)
        // Bit mask of the elements read from the input
        var seen = 0
        // id starts at 0, so input lacking id builds the model with id 0 and mask bit 1 clear; for
        // example, only growth_focus_area gives a mask of 2.
        var id = 0
        var growthFocusArea: GrowthFocusArea? = null

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    id = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The earlier value is passed as the old value when the key repeats.
                    growthFocusArea = composite.decodeSerializableElement(descriptor, 1, GrowthFocusAreaSerializer, growthFocusArea)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        return GrowthFocusAreaSelection(seen, id, growthFocusArea, null)
    }

    /**
     * Index order matches the descriptor, id at 0 and growth_focus_area at 1, and the same nested
     * serializer is used when decoding.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, GrowthFocusAreaSerializer)

}
