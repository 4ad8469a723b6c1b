/*
 * Converts Link to and from a structure with one optional, nullable string element, href.
 * deserialize reads elements in whatever order the decoder reports them until it signals done,
 * records each one seen in a bit mask, and builds Link from that mask and the href value.
 * serialize places the model's write$Self between beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.Link
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object LinkSerializer : GeneratedSerializer<Link> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Link", this, 1).apply {
        // true marks href as optional, so input without it still decodes, leaving href null and
        // the mask at 0.
        addElement("href", true)
    }

    override fun deserialize(decoder: Decoder): Link {
        val dec = decoder.beginStructure(descriptor)
        // one bit per element index that was present in the input
        var bits0 = 0
        var href:String? = null
        var cont = true
        while (cont) {
            when(val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    bits0 = bits0 or (1 shl 0)
                    // The nullable read accepts an explicit null as well as a string, and a
                    // repeated href key overwrites the earlier value.
                    href = dec.decodeNullableSerializableElement(descriptor, idx, StringSerializer, href)
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        return Link( bits0, href, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: Link) {
        val com = encoder.beginStructure(descriptor)
        val s = Link
        s.`write$Self`(value, com, descriptor)
        com.endStructure(descriptor)
    }
}
