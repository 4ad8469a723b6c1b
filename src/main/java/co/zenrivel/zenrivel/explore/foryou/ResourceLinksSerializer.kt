/*
 * Decodes the links object of an ExploreResourceDto, whose one element "self" is read with
 * ReqLink's serializer. Encoding is left to the plugin-generated serializer of ResourceLinks.
 * ExploreResourceDtoSerializer uses this serializer for element 0 and applies a non-null assertion
 * to the result it gets back.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.zenrivel.zenrivel.explore.foryou

import co.zenrivel.zenrivel.models.ReqLink
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer

/**
 * Serializer for ResourceLinks, whose single element "self" is decoded with ReqLink's serializer.
 */
object ResourceLinksSerializer : GeneratedSerializer<ExploreResourceDto.ResourceLinks> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.explore.foryou.ExploreResourceDto.ResourceLinks", this, 1).apply {
            addElement("self", false)
        }

    /**
     * The serializer listed here and the one passed in deserialize must stay the same serializer
     * for element 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ReqLink.serializer())

    override fun deserialize(decoder: Decoder): ExploreResourceDto.ResourceLinks {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        var index = 0
        // Stays null if "self" never appears, and the required link then fails below.
        var selfLink: ReqLink? = null

        while (flag) {
            val elementIndex = dec.decodeElementIndex(descriptor)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    // The previous selfLink is passed back, so a repeated "self" element is
                    // decoded with the earlier value in hand.
                    selfLink = dec.decodeSerializableElement(descriptor, 0, ReqLink.serializer(), selfLink)
                    index = index or 1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        dec.endStructure(descriptor)
        // With no missing-field check, an absent "self" surfaces as a NullPointerException rather
        // than the MissingFieldException the sibling serializers raise.
        return ExploreResourceDto.ResourceLinks(selfLink!!)
    }

    override fun serialize(encoder: Encoder, value: ExploreResourceDto.ResourceLinks) {
        // Field writing is delegated to the serializer the plugin generates for the class.
        ExploreResourceDto.ResourceLinks.serializer().serialize(encoder, value)
    }
}
