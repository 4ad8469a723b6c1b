/*
 * Handles ChatMessage.Links, which carries one required self element of type ReqLink. deserialize
 * reads keys until DECODE_DONE, keeps the last decoded link, closes the structure and builds the
 * result. serialize defers to the class's plugin-generated serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * File-private copy of the ReqLink serializer, used both for decoding and for childSerializers.
 */
private val ReqLinkSerializer = ReqLink.serializer()

public object ChatMessageLinksSerializer : GeneratedSerializer<ChatMessage.Links> {
    // One element, so the only valid index is 0.
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.ChatMessage.Links", ChatMessageLinksSerializer, 1).apply {
        addElement("self", false)
    }

    override fun deserialize(decoder: Decoder): ChatMessage.Links {
        val tmpDec = decoder.beginStructure(descriptor)
        var isDone = false
        // bit 0 is set once the link has been read
        var seen = 0
        var v0: ReqLink? = null
        while(!isDone) {
            val i = tmpDec.decodeElementIndex(descriptor)
            when(i) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    // A repeated self key is decoded again with the earlier link passed as the
                    // previous value.
                    v0 = tmpDec.decodeSerializableElement(descriptor, 0, ReqLinkSerializer, v0)
                    seen = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        tmpDec.endStructure(descriptor)

        // An absent self key leaves v0 null, and the !! below throws.
        return ChatMessage.Links(v0!!)
    }

    // Its single entry must stay at index 0 to match self in descriptor.
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ReqLinkSerializer
    )

    override fun serialize(encoder: Encoder, value: ChatMessage.Links) {
        // The plugin-generated serializer writes the same elements.
        ChatMessage.Links.serializer().serialize(encoder, value)
    }


}
