/*
 * Serializer for ResourceDto, the largest structure in this group with fifteen elements. serialize
 * delegates field writing to the model's write$Self between beginStructure and endStructure.
 * deserialize loops over element indices, decodes each into a local with the serializer that
 * matches its childSerializers entry, and sets one bit per element in a mask that reaches 15 bits.
 * skills is the only element whose serializer comes from the model's lazySerializers array, while
 * type attributes and links use TypeAttributesSerializer and LinksSerializer. The descriptor
 * order, the when branches and childSerializers must agree index for index.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.Links
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.models.TypeAttributes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ResourceDtoSerializer : GeneratedSerializer<ResourceDto> {
    /**
     * Six elements are declared required (id, type, content_type, title, verb and url) and the
     * other nine are optional. The count of 15 must match the addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.ResourceDto", this, 15).apply {
        addElement("id", false)
        addElement("type", false)
        addElement("content_type", false)
        addElement("title", false)
        addElement("source", true)
        addElement("verb", false)
        addElement("duration", true)
        addElement("skills", true)
        addElement("content", true)
        addElement("description", true)
        addElement("image_url", true)
        addElement("url", false)
        addElement("type_attributes", true)
        addElement("audio_embed_url", true)
        addElement("links", true)
    }
    override fun serialize(encoder: Encoder, value: ResourceDto) {
        val compositeEncoder=encoder.beginStructure(descriptor)
        ResourceDto.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ResourceDto {
        val lazySerializers = ResourceDto.lazySerializers
        val compositeDecoder=decoder.beginStructure(descriptor)
        var isDone=false
        // bit n is set once element n has been read
        var flag=0
        // Only id and title use primitive decode calls. Every other element goes through
        // decodeNullableSerializableElement, so each may come back null even when its key is
        // present.
        var id_:Int = 0
        var type:String? = null
        var contentType:String? = null
        var title:String? = null
        var source:String? = null
        var verb:String? = null
        var duration:Int? = null
        var skills:List<String>? = null
        var content:String? = null
        var description:String? = null
        var imageUrl:String? = null
        var url:String? = null
        var typeAttributes:TypeAttributes? = null
        var audioEmbedUrl:String? = null
        var links:Links? = null
        while(!isDone) {
            // DECODE_DONE ends the loop, and any index above 14 throws UnknownFieldException.
            when (val elementIndex=compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> isDone=true

                0 -> {
                    // id_ starts at 0, so a missing id shows only through bit 0 of flag.
                    id_=compositeDecoder.decodeIntElement(descriptor, elementIndex)
                    flag =flag or 0b00000001
                }
                1 -> {
                    // type and content_type arrive as nullable strings here, even though the
                    // descriptor marks both as required.
                    type=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, String.serializer(), type)
                    flag =flag or 0b00000010 }

                2 -> {
                    contentType=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, String.serializer(), contentType)
                    flag =flag or 0b00000100 }

                3 -> {
                    title=compositeDecoder.decodeStringElement(descriptor, elementIndex)
                    flag =flag or 0b00001000
                }
                4 -> {
                    source=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, String.serializer(), source)
                    flag =flag or 0b00010000 }

                5 -> {
                    verb=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, String.serializer(), verb)
                    flag =flag or 0b00100000 }

                6 -> {
                    duration=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, Int.serializer(), duration)
                    flag =flag or 0b01000000 }

                7 -> {
                    // elementIndex is 7 here, so skills uses the lazySerializers entry at 7, the
                    // same one that childSerializers wraps with .nullable.
                    skills=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, lazySerializers[elementIndex].value, skills)
                    flag =flag or 0b10000000 }

                8 -> {
                    content=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, String.serializer(), content)
                    // From here the masks go past eight bits: content sets bit 8 (256), and so on
                    // up to links at bit 14 (16384).
                    flag =flag or 0b100000000 }

                9 -> {
                    description=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, String.serializer(), description)
                    flag =flag or 0b1000000000 }

                10 -> {
                    imageUrl=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, String.serializer(), imageUrl)
                    flag =flag or 0b10000000000 }

                11 -> {
                    url=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, String.serializer(), url)
                    flag =flag or 0b100000000000 }

                12 -> {
                    // Type attributes and links are nested objects decoded with their own
                    // serializers, and each passes along any earlier value.
                    typeAttributes=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, TypeAttributesSerializer, typeAttributes)
                    flag =flag or 0b1000000000000 }

                13 -> {
                    audioEmbedUrl=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, String.serializer(), audioEmbedUrl)
                    flag =flag or 0b10000000000000 }

                14 -> {
                    links=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, LinksSerializer, links)
                    flag =flag or 0b100000000000000 }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // For input with only id, title and url, flag is 1 + 8 + 2048 = 2057. The remaining locals
        // stay null, and id_ holds the value that was read.
        return ResourceDto(flag, id_, type, contentType, title, source, verb, duration, skills, content, description, imageUrl, url, typeAttributes, audioEmbedUrl, links, null)
    }

    /**
     * Entries are listed by descriptor index. Only positions 0 and 3 lack .nullable, matching the
     * two primitive decode calls, and position 7 reuses the lazy skills serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = ResourceDto.lazySerializers
        return arrayOf(Int.serializer(), String.serializer().nullable,String.serializer().nullable, String.serializer(),
                String.serializer().nullable,String.serializer().nullable,Int.serializer().nullable,lazySerializers[7].value.nullable,String.serializer().nullable,String.serializer().nullable,String.serializer().nullable,
                String.serializer().nullable,TypeAttributesSerializer.nullable,String.serializer().nullable,LinksSerializer.nullable)
    }
}
