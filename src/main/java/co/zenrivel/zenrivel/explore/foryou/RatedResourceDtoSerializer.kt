/*
 * Decodes the rated_resource object, a pair of integer elements rating and id, by looping over
 * element indices and recording each one seen in a bit mask. Encoding goes to the class's
 * plugin-generated serializer. ExploreResourceDtoSerializer calls this serializer through a
 * nullable wrapper for element 9.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.zenrivel.zenrivel.explore.foryou

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer

object RatedResourceDtoSerializer : GeneratedSerializer<ExploreResourceDto.RatedResourceDto> {
    /**
     * rating is index 0 and id is index 1; both deserialize and childSerializers depend on this
     * order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.explore.foryou.ExploreResourceDto.RatedResourceDto", this, 2).apply {
            addElement("rating", false)
            addElement("id", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, IntSerializer)

    override fun deserialize(decoder: Decoder): ExploreResourceDto.RatedResourceDto {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        // Bit 1 marks rating and bit 2 marks id.
        var index = 0
        var rating = 0
        var id = 0

        // Ends at DECODE_DONE; if an element repeats in the input, the later value overwrites the
        // earlier one.
        while (flag) {
            val elementIndex = dec.decodeElementIndex(descriptor)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    rating = dec.decodeIntElement(descriptor, 0)
                    index = index or 1
                }
                1 -> {
                    id = dec.decodeIntElement(descriptor, 1)
                    index = index or 2
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        dec.endStructure(descriptor)
        // Mask 3 needs both bits. If only rating came, index is 1, and 1 and 3 = 1, so
        // throwMissingFieldException reports id as missing.
        if (index and 3 != 3) throwMissingFieldException(index, 3, descriptor)
        return ExploreResourceDto.RatedResourceDto(rating, id)
    }

    override fun serialize(encoder: Encoder, value: ExploreResourceDto.RatedResourceDto) {
        // Field writing is delegated to the serializer the plugin generates for the class.
        ExploreResourceDto.RatedResourceDto.serializer().serialize(encoder, value)
    }
}
