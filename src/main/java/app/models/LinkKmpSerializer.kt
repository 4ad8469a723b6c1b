/*
 * Converts LinkKmp to and from a structure with a single optional, nullable element, href.
 * serialize leaves href out when it is null, unless the encoder asks for defaults. deserialize
 * records in a one-bit mask whether the key appeared. Because nothing is required, it never throws
 * for a missing field. The result is built with the no-argument constructor and then given its
 * href.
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
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LinkKmpSerializer : GeneratedSerializer<LinkKmp> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.LinkKmp", this, 1).apply {
            // Passing true makes href optional, so an empty structure decodes without error.
            addElement("href", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable)
    }

    @Throws(SerializationException::class)
    override fun serialize(encoder: Encoder, value: LinkKmp) {
        val compositeOutput = encoder.beginStructure(descriptor)

        // With defaults off, LinkKmp(null) encodes as an empty structure.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.href != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.href)
        }

        compositeOutput.endStructure(descriptor)
    }

    @Throws(SerializationException::class)
    override fun deserialize(decoder: Decoder): LinkKmp {
        val input = decoder.beginStructure(descriptor)

        var seenMask = 0

        var href: String? = null
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    href = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), href)
                    seenMask = seenMask or 0b1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)

        // Cases: {} leaves the bit clear and href null; {"href":null} sets the bit and leaves href
        // null; {"href":"a"} gives "a".
        return LinkKmp().apply {
            if (seenMask and 0x1 == 0) this.href = null else this.href = href
        }
    }
}
