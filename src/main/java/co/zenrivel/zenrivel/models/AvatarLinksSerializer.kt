/*
 * Decodes and encodes Avatar.Links, an object with two optional link elements, thumbnail and
 * square_320. deserialize walks the keys in the order the input gives them, stores each in its own
 * slot, and then builds the object. serialize hands the work to the class's own plugin-generated
 * serializer, so both directions share the element names set in descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Fetched once at file load and shared by both elements and by childSerializers.
 */
private val LinkSerializer = Link.serializer()

public object AvatarLinksSerializer : GeneratedSerializer<Avatar.Links> {
    // The true flag marks each element optional, so input may leave out either key; this object is
    // passed in so element descriptors can be taken from childSerializers.
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Avatar.Links", AvatarLinksSerializer, 2).apply {
        addElement("thumbnail", true)
        addElement("square_320", true)
    }

    override fun deserialize(decoder: Decoder): Avatar.Links {
        val tmpDec = decoder.beginStructure(descriptor)
        var isDone = false
        // bit n is set once element n has been read
        var seen = 0
        var v0: Link? = null
        var v1: Link? = null
        while(!isDone) {
            val i = tmpDec.decodeElementIndex(descriptor)
            when(i) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    // Passing the current v0 as the previous value means a repeated thumbnail key
                    // is decoded again with the earlier result at hand; a JSON null stores null.
                    v0 = tmpDec.decodeNullableSerializableElement(descriptor, 0, LinkSerializer, v0)
                    seen = seen or 1
                }
                1 -> {
                    v1 = tmpDec.decodeNullableSerializableElement(descriptor, 1, LinkSerializer, v1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        tmpDec.endStructure(descriptor)

        // A key that never appeared leaves its slot null, so an empty object {} yields Links(null,
        // null).
        return Avatar.Links(v0, v1)
    }

    // Order matches element indexes 0 and 1 in descriptor; both are wrapped with nullable because
    // either link may be null.
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LinkSerializer.nullable,
        LinkSerializer.nullable
    )

    override fun serialize(encoder: Encoder, value: Avatar.Links) {
        // The plugin-generated serializer writes the same elements.
        Avatar.Links.serializer().serialize(encoder, value)
    }


}
