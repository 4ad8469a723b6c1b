/*
 * Converts paging metadata, a total page count and a total item count, to and from a two-key
 * kotlinx.serialization structure. Both keys are optional, so decoding keeps zero for any key it
 * does not see and records in a mask which ones arrived. Meta's seen1 constructor receives that
 * mask together with the values. Encoding leaves the field writes to Meta itself.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.Meta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object MetaSerializer : GeneratedSerializer<Meta> {
    /**
     * The true flags make both keys optional, unlike the single-key responses, whose one key is
     * required.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.Meta", this, 2) {
        init {
            addElement("total_pages", true)
            addElement("total_count", true)
        }
    }

    override fun serialize(encoder: Encoder, value: Meta) {
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        Meta.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Meta {
        var bitField0: Int
        var totalPages: Int = 0
        var totalCount: Int = 0
        var input: CompositeDecoder = decoder.beginStructure(descriptor)

        var shouldDecode: Boolean = true
        bitField0 = 0
        do {
            // -1 ends the loop once no keys remain; any index other than 0 or 1 throws.
            var index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    totalPages = input.decodeIntElement(descriptor, 0)
                    // Bit 1 marks total_pages and bit 2 marks total_count, so a payload with only
                    // total_count gives seen1 2.
                    bitField0 = bitField0 or 1
                    continue
                }

                -1 -> shouldDecode = false
                1 -> {
                    totalCount = input.decodeIntElement(descriptor, 1)
                    bitField0 = bitField0 or 2
                    continue
                }

                else -> throw UnknownFieldException(index)
            }
        } while (shouldDecode)
        input.endStructure(descriptor)
        return Meta(
   seen1 = bitField0,
        totalPages = totalPages,
        totalCount = totalCount,
   serializationConstructorMarker = null,
   )
    }

    override fun childSerializers(): Array<KSerializer<*>> {

        // Order matches the descriptor: index 0 is total_pages and index 1 is total_count, both
        // Int.
        return arrayOf(
   Int.serializer(),
        Int.serializer(),
            )
    }
}
