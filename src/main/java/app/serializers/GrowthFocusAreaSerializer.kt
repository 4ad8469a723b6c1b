/*
 * Converts GrowthFocusArea to and from a five-element structure of one integer id and four
 * strings: name, image URL and two hex colour values. deserialize runs inside decodeStructure,
 * which opens the structure, runs the block and closes it, so the loop needs no explicit
 * endStructure. serialize likewise wraps the model's write method in encodeStructure. Each element
 * read sets one bit in a mask that is passed to the constructor with the values.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.GrowthFocusArea
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object GrowthFocusAreaSerializer : GeneratedSerializer<GrowthFocusArea> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GrowthFocusArea", this, 5).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("image_url", false)
        addElement("background_hex_color", false)
        addElement("foreground_hex_color", false)
    }

    override fun deserialize(decoder: Decoder): GrowthFocusArea {
        return decoder.decodeStructure(descriptor) {
            // Bit mask of the elements read from the input
            var seen = 0
            // Strings start as null and id as 0, so any element absent from the input reaches the
            // constructor unchanged with its bit clear.
            var id = 0
            var name: String? = null
            var imageUrl: String? = null
            var backgroundHexColor: String? = null
            var foregroundHexColor: String? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        id = decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        name = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        imageUrl = decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        backgroundHexColor = decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        foregroundHexColor = decodeStringElement(descriptor, 4)
                        // Bits run 1, 2, 4, 8 and 0x10 for indices 0 to 4; input with all five
                        // elements gives 0x1F, and input missing only image_url gives 0x1B.
                        seen = seen or 0x10
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            // The block's last expression is the decodeStructure result, so this object is what
            // deserialize returns.
            GrowthFocusArea(
                seen,
                id,
                name,
                imageUrl,
                backgroundHexColor,
                foregroundHexColor,
                null
            )
        }
    }

    /**
     * Order matches the descriptor indices: id first, then the four strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer)

    override fun serialize(encoder: Encoder, value: GrowthFocusArea) {
        encoder.encodeStructure(descriptor) {
            GrowthFocusArea.`write$Self$core_release`(value, this, descriptor)
        }
    }
}
