/*
 * Converts Links, a wrapper around a single required Link under the key self, and nests
 * LinkSerializer for that element. deserialize collects the element while tracking its presence in
 * a mask, ends the structure, then checks the mask before building the object. serialize delegates
 * element writing to the model's write$Self inside a begin/end pair.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.Link
import co.zenrivel.zenrivel.models.Links
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object LinksSerializer : GeneratedSerializer<Links> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Links", this, 1).apply {
        // false makes self required, and the presence check after the loop enforces it.
        addElement("self", false)
    }

    override fun deserialize(decoder: Decoder): Links {
        val dec = decoder.beginStructure(descriptor)
        // one bit per element index that was present in the input
        var bits0 = 0
        var selfLink:Link? = null
        var cont = true
        while (cont) {
            when(val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    bits0 = bits0 or (1 shl 0)
                    // The whole nested object goes to LinkSerializer, which opens and closes its
                    // own structure.
                    selfLink = dec.decodeSerializableElement(descriptor, idx, LinkSerializer, selfLink)
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // Example: input without self leaves bits0 at 0, and 0 and 1 is 0, so the error reports
        // mask 0 against required mask 1; with self present bits0 is 1 and the check passes.
        if ((bits0 and 1) != 1) throwMissingFieldException(bits0, 1, descriptor)
        // Without "self", a missing-field error is thrown. The nested Link may still carry a
        // null href.
        return Links( bits0, selfLink!!, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            LinkSerializer)
    }

    override fun serialize(encoder: Encoder, value: Links) {
        val com = encoder.beginStructure(descriptor)
        val s = Links
        s.`write$Self`(value, com, descriptor)
        com.endStructure(descriptor)
    }
}
