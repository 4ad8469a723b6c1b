/*
 * Reads and writes ChatMessage.Attachment.Links, whose single required element url holds a
 * ReqLink. deserialize loops over the keys the decoder reports, stores the link, and closes the
 * structure before building the result. serialize delegates to the class's plugin-generated
 * serializer.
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
 * Private to this file, so it does not clash with same-named values in other files of the package.
 */
private val ReqLinkSerializer = ReqLink.serializer()

public object ChatMessageAttachmentLinksSerializer : GeneratedSerializer<ChatMessage.Attachment.Links> {
    // The false flag marks url as required in the descriptor.
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.ChatMessage.Attachment.Links", ChatMessageAttachmentLinksSerializer, 1).apply {
        addElement("url", false)
    }

    override fun deserialize(decoder: Decoder): ChatMessage.Attachment.Links {
        val tmpDec = decoder.beginStructure(descriptor)
        var isDone = false
        // bit 0 is set once the link has been read
        var seen = 0
        var v0: ReqLink? = null
        while(!isDone) {
            val i = tmpDec.decodeElementIndex(descriptor)
            // Index 0 is the only element; any other index except DECODE_DONE throws
            // UnknownFieldException with that index.
            when(i) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    v0 = tmpDec.decodeSerializableElement(descriptor, 0, ReqLinkSerializer, v0)
                    seen = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure runs only after DECODE_DONE, letting the decoder finish the enclosing
        // object before the value is built.
        tmpDec.endStructure(descriptor)

        // A missing url key leaves v0 null, and the !! below throws.
        return ChatMessage.Attachment.Links(v0!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ReqLinkSerializer
    )

    override fun serialize(encoder: Encoder, value: ChatMessage.Attachment.Links) {
        // The plugin-generated serializer writes the same elements.
        ChatMessage.Attachment.Links.serializer().serialize(encoder, value)
    }


}
