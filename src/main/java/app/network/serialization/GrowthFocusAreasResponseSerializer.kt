/*
 * Converts a growth focus areas response to and from a one-key structure. Its required
 * "growth_focus_areas" list is read with the element serializer that the response class keeps in
 * its lazy childSerializers array. Encoding lets the response write itself between opening and
 * closing the structure. Decoding collects the list and a presence bit, then passes both to the
 * response's seen1 constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.GrowthFocusAreasResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object GrowthFocusAreasResponseSerializer : GeneratedSerializer<GrowthFocusAreasResponse> {
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.GrowthFocusAreasResponse", this, 1) {
        init {
            addElement("growth_focus_areas", false)
        }
    }

    override fun serialize(encoder: Encoder, value: GrowthFocusAreasResponse) {
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        GrowthFocusAreasResponse.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GrowthFocusAreasResponse {
        var bitField0: Int
        // The element type is fixed by the response's own lazily created child serializer
        var growthFocusAreas: List<Nothing>? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Read once before the loop; entry 0 is a Lazy whose value is created on first access and
        // reused afterwards.
        val lazyChildSerializers = GrowthFocusAreasResponse.childSerializers

        var shouldDecode: Boolean = true
        bitField0 = 0
        do {
            // Only index 0 is known; -1 ends the loop and any other index throws
            // UnknownFieldException.
            var index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    bitField0 = bitField0 or 1
                    // The unchecked cast matches the local's declared type; the list decoded so
                    // far goes in as the previous value if the key repeats.
                    growthFocusAreas = input.decodeSerializableElement(descriptor, 0, lazyChildSerializers[0].value as KSerializer<List<Nothing>>, growthFocusAreas)
                    continue
                }

                -1 -> shouldDecode = false

                else -> throw UnknownFieldException(index)
            }
        } while (shouldDecode)
        input.endStructure(descriptor)
        return GrowthFocusAreasResponse(
   seen1 = bitField0,
           growthFocusAreas = growthFocusAreas,
   serializationConstructorMarker = null,
   )
    }

    override fun childSerializers(): Array<KSerializer<*>> {

        // Returns the same lazy entry, so decoding and the descriptor share one list serializer.
        return arrayOf(
   GrowthFocusAreasResponse.childSerializers[0].value,
            )
    }
}
