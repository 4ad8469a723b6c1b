/*
 * Converts AvatarKmp to and from a structure with one required, nullable element, links, whose
 * contents AvatarKmpLinksSerializer handles. serialize always writes links, writing null when
 * there are none. deserialize loops over the keys the decoder reports and notes links in a one-bit
 * mask. It throws when that key never appeared. An explicit null passes the check and gives an
 * AvatarKmp with null links.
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
object AvatarKmpSerializer : GeneratedSerializer<AvatarKmp> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.AvatarKmp", this, 1).apply {
            // Not optional: the key must be in the input even though its value may be null.
            addElement("links", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(AvatarKmpLinksSerializer.nullable)
    }

    @Throws(SerializationException::class)
    override fun serialize(encoder: Encoder, value: AvatarKmp) {
        val compositeOutput = encoder.beginStructure(descriptor)

        val readIn: AvatarKmp = value
        // Writing null explicitly keeps the key present, which is what deserialize requires.
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, AvatarKmpLinksSerializer, readIn.links)

        compositeOutput.endStructure(descriptor)
    }

    @Throws(SerializationException::class)
    override fun deserialize(decoder: Decoder): AvatarKmp {
        val input = decoder.beginStructure(descriptor)

        var seenMask = 0

        var links: Links? = null
        loop@ while (true) {
            // Any index other than 0 raises UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    links = input.decodeNullableSerializableElement(descriptor, 0, AvatarKmpLinksSerializer, links)
                    seenMask = seenMask or 0b1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // For example, {} leaves seenMask at 0, and 0 and 0x1 is 0, so decoding fails;
        // {"links":null} gives 1 and passes.
        if (1 != (seenMask and 0x1)) throwMissingFieldException(seenMask, 0x1, descriptor)

        return AvatarKmp(
            links = links
        )
    }
}
