/*
 * Converts Links to and from a structure with two nullable LinkKmp elements, thumbnail and
 * square_320, and hands each element to LinkKmpSerializer. serialize writes both elements in index
 * order, nulls included. deserialize reads keys in whatever order the decoder yields them and
 * records each index it sees as a bit in a mask. After endStructure it rejects input that lacks
 * either key. AvatarKmpSerializer uses this object for its links element.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AvatarKmpLinksSerializer : GeneratedSerializer<Links> {

    /**
     * The indices fixed here (0 thumbnail, 1 square_320) are the ones serialize, deserialize and
     * childSerializers rely on, so reordering one means reordering all.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.AvatarKmp.Links", this, 2).apply {
            // Passing false marks the key as required, so the key must appear in the input even
            // when its value is null.
            addElement("thumbnail", false)
            addElement("square_320", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LinkKmpSerializer.nullable, LinkKmpSerializer.nullable)
    }

    @Throws(SerializationException::class)
    override fun serialize(encoder: Encoder, value: Links) {
        val compositeOutput = encoder.beginStructure(descriptor)

        val readIn: Links = value
        // Nulls are written explicitly rather than left out, which keeps the keys present for the
        // required-key check in deserialize.
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, LinkKmpSerializer, readIn.thumbnail)
        compositeOutput.encodeNullableSerializableElement(descriptor, 1, LinkKmpSerializer, readIn.square320)

        compositeOutput.endStructure(descriptor)
    }

    @Throws(SerializationException::class)
    override fun deserialize(decoder: Decoder): Links {
        val input = decoder.beginStructure(descriptor)

        var seenMask = 0

        var thumbnail: LinkKmp? = null
        var square320: LinkKmp? = null
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // The current value goes in as this element's previous value; a repeated key
                    // sets the variable again and leaves the bit set.
                    thumbnail = input.decodeNullableSerializableElement(descriptor, 0, LinkKmpSerializer, thumbnail)
                    seenMask = seenMask or 0b1
                }
                1 -> {
                    square320 = input.decodeNullableSerializableElement(descriptor, 1, LinkKmpSerializer, square320)
                    seenMask = seenMask or 0b10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // For example, input with only thumbnail leaves seenMask at 0b01; 0b01 and 0x3 is 1, not
        // 3, so decoding fails with square_320 reported missing.
        if (3 != (seenMask and 0x3)) throwMissingFieldException(seenMask, 0x3, descriptor)

        return Links(
            thumbnail = thumbnail,
            square320 = square320
        )
    }
}
