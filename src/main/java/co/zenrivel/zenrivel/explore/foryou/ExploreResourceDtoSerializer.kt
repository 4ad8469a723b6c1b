/*
 * Decodes an ExploreResourceDto from any kotlinx.serialization format, reading its ten elements in
 * whatever order the decoder yields them. Encoding is handed to the class's plugin-generated
 * serializer. The nested links, saved_resource and rated_resource elements are read through
 * ResourceLinksSerializer, SavedResourceDtoSerializer and RatedResourceDtoSerializer, which follow
 * the same loop-and-bitmask pattern. Each element read sets one bit in a mask, and the mask is
 * checked once the structure ends.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.zenrivel.zenrivel.explore.foryou

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer

object ExploreResourceDtoSerializer : GeneratedSerializer<ExploreResourceDto> {
    /**
     * The element order here fixes the indices used by childSerializers and by the when branches
     * in deserialize, so all three must change together. Every element is registered as not
     * optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.explore.foryou.ExploreResourceDto", this, 10).apply {
            addElement("links", false)
            addElement("id", false)
            addElement("title", false)
            addElement("description", false)
            addElement("source", false)
            addElement("verb", false)
            addElement("duration", false)
            addElement("image_url", false)
            addElement("saved_resource", false)
            addElement("rated_resource", false)
        }

    /**
     * Entry i is the serializer for element i. The nullable wrappers let description, verb,
     * saved_resource and rated_resource accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ResourceLinksSerializer,
        IntSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer,
        StringSerializer.nullable,
        IntSerializer,
        StringSerializer,
        SavedResourceDtoSerializer.nullable,
        RatedResourceDtoSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ExploreResourceDto {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        // Bit mask of the elements seen, where element n sets bit 2^n; reading id and title gives
        // 2 or 4 = 6.
        var index = 0
        var links: ExploreResourceDto.ResourceLinks? = null
        var duration = 0
        var title: String? = null
        var description: String? = null
        // Despite its name, status receives element 1, the "id" value, and is passed as the second
        // constructor argument.
        var status = 0
        var source: String? = null
        var verb: String? = null
        var imageUrl: String? = null
        var savedResource: ExploreResourceDto.SavedResourceDto? = null
        var ratedResource: ExploreResourceDto.RatedResourceDto? = null

        // Loops until the decoder reports DECODE_DONE; an index outside 0..9 raises
        // UnknownFieldException.
        while (flag) {
            val elementIndex = dec.decodeElementIndex(descriptor)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    // The earlier links value is passed back to the decoder, so a repeated links
                    // element is decoded with the previous value in hand.
                    links = dec.decodeSerializableElement(descriptor, 0, ResourceLinksSerializer, links)
                    index = index or 1
                }
                1 -> {
                    status = dec.decodeIntElement(descriptor, 1)
                    index = index or 2
                }
                2 -> {
                    title = dec.decodeStringElement(descriptor, 2)
                    index = index or 4
                }
                3 -> {
                    description = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, description)
                    index = index or 8
                }
                4 -> {
                    source = dec.decodeStringElement(descriptor, 4)
                    index = index or 16
                }
                5 -> {
                    verb = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, verb)
                    index = index or 32
                }
                6 -> {
                    duration = dec.decodeIntElement(descriptor, 6)
                    index = index or 64
                }
                7 -> {
                    imageUrl = dec.decodeStringElement(descriptor, 7)
                    index = index or 128
                }
                8 -> {
                    savedResource = dec.decodeNullableSerializableElement(descriptor, 8, SavedResourceDtoSerializer, savedResource)
                    index = index or 256
                }
                9 -> {
                    ratedResource = dec.decodeNullableSerializableElement(descriptor, 9, RatedResourceDtoSerializer, ratedResource)
                    index = index or 512
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        dec.endStructure(descriptor)
        // Unread optional elements arrive here as null; a missing required one fails here.
        if (index and 66 != 66) throwMissingFieldException(index, 66, descriptor)
        // 66 is 2 + 64, the bits of id and duration, so the mask checks only those two elements.
        // The links, title, source and image_url elements have no mask check; if one of them was
        // absent, the !! here throws NullPointerException.
        return ExploreResourceDto(links!!, status, title!!, description, source!!, verb, duration, imageUrl!!, savedResource, ratedResource)
    }

    /** Field writing is delegated to the serializer the plugin generates for the class. */
    override fun serialize(encoder: Encoder, value: ExploreResourceDto) {
        ExploreResourceDto.serializer().serialize(encoder, value)
    }
}
