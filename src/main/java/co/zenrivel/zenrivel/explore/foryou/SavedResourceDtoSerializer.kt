/*
 * Decodes the saved_resource object, which holds only an integer id, and sends encoding to the
 * plugin-generated serializer of SavedResourceDto. ExploreResourceDtoSerializer reads it as
 * nullable element 8, so a null saved_resource is handled by the nullable wrapper and this
 * deserialize is not called for it.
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

object SavedResourceDtoSerializer : GeneratedSerializer<ExploreResourceDto.SavedResourceDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.explore.foryou.ExploreResourceDto.SavedResourceDto", this, 1).apply {
            addElement("id", false)
        }

    /**
     * Matches the descriptor: element 0 uses IntSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer)

    override fun deserialize(decoder: Decoder): ExploreResourceDto.SavedResourceDto {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        var index = 0
        // Starts at 0, but it is returned only after the mask confirms that id was read.
        var id = 0

        // Reads until DECODE_DONE. A repeated id keeps the last value, and any other index raises
        // UnknownFieldException.
        while (flag) {
            val elementIndex = dec.decodeElementIndex(descriptor)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    id = dec.decodeIntElement(descriptor, 0)
                    index = index or 1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        dec.endStructure(descriptor)
        // With no id in the input, index stays 0; 0 and 1 = 0, so throwMissingFieldException names
        // id as missing.
        if ((index and 1) != 1) throwMissingFieldException(index, 1, descriptor)
        return ExploreResourceDto.SavedResourceDto(id)
    }

    override fun serialize(encoder: Encoder, value: ExploreResourceDto.SavedResourceDto) {
        // Field writing is delegated to the serializer the plugin generates for the class.
        ExploreResourceDto.SavedResourceDto.serializer().serialize(encoder, value)
    }
}
