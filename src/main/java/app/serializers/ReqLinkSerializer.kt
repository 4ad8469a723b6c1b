/*
 * Reads and writes ReqLink, whose single element is the href string, through
 * kotlinx.serialization's internal GeneratedSerializer contract. deserialize loops until
 * DECODE_DONE and records index 0 as bit 1 in a mask when href is read. It builds ReqLink from
 * that mask and the value. serialize defers to ReqLink's write$Self$core_release.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.ReqLink
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ReqLinkSerializer : GeneratedSerializer<ReqLink> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.ReqLink", this, 1).apply {
            // href is not optional, and childSerializers gives it a non-null StringSerializer.
            addElement("href", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): ReqLink = decoder.decodeStructure(descriptor) {
        var href: String? = null
        var flag = true
        var index = 0

        while (flag) {
            when (val element = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    href = decodeStringElement(descriptor, element)
                    // The mask is 1 after href is read; input without href leaves it at 0 and href
                    // null.
                    index = index or (1 shl element)
                }
                else -> throw UnknownFieldException(element)
            }
        }
        ReqLink(index, href, null)
    }

    override fun serialize(encoder: Encoder, value: ReqLink) {
        val descriptor: SerialDescriptor = this.descriptor
        encoder.encodeStructure(descriptor) {
            ReqLink.`write$Self$core_release`(value, this, descriptor)
        }
    }
}
