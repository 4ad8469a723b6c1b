/*
 * Reads Conversation.Links with kotlinx.serialization, using the library's internal
 * GeneratedSerializer and PluginGeneratedSerialDescriptor types. The file-level suppressions and
 * opt-ins are what allow these types to be used. The structure has two elements, "self" and
 * "messages", and both are decoded with ReqLink's serializer. deserialize accepts them in any
 * order until the decoder reports it is done, then builds the object. Encoding goes through the
 * class's own serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

/**
 * One ReqLink serializer instance is created at file load and reused by both decode branches and
 * by childSerializers.
 */
private val ReqLinkSerializer = ReqLink.serializer()

@OptIn(InternalSerializationApi::class)
public object ConversationLinksSerializer : GeneratedSerializer<Conversation.Links> {
    @OptIn(InternalSerializationApi::class)
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Conversation.Links",
            this, 2).apply {
        // The order of addElement calls sets the indices: "self" is 0 and "messages" is 1, which
        // is what the when branches and childSerializers rely on.
        addElement("self", isOptional = false)
        addElement("messages", isOptional = false)
    }

    public override fun deserialize(decoder: Decoder): Conversation.Links {
        // Each element seen sets one bit in i: 1 for self and 2 for messages, so i is 3 once both
        // have been read.
        var i: Int = 0
        var self: ReqLink? = null
        var messages: ReqLink? = null
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var complete: Boolean = false
        do {
                val elementIndex: Int = composite.decodeElementIndex(descriptor)
                when (elementIndex) {
                    CompositeDecoder.DECODE_DONE -> complete = true

                    0 -> {
                        // The previously decoded value (null on first sight) is handed back as the
                        // library's previousValue argument.
                        self = composite.decodeSerializableElement(descriptor, 0,
                            ReqLinkSerializer, self)
                        i = i or 1
                    }

                    1 -> {
                        messages = composite.decodeSerializableElement(descriptor, 1,
                            ReqLinkSerializer, messages)
                        i = i or 2
                    }

                    else -> throw UnknownFieldException(elementIndex)
                }
        } while (!complete)
        composite.endStructure(descriptor)
        // If either key never appeared, its local is still null and the !! throws
        // NullPointerException instead of returning a partly filled object.
        return Conversation.Links(self!!, messages!!)
    }

    // Entries are listed by descriptor index, so index 0 and index 1 both map to the ReqLink
    // serializer.
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ReqLinkSerializer,
        ReqLinkSerializer
    )

    // Encoding goes through the class's serializer, so this object's descriptor affects only
    // decoding.
    public override fun serialize(encoder: Encoder, `value`: Conversation.Links) {
        // The plugin-generated serializer writes the same elements.
        Conversation.Links.serializer().serialize(encoder, `value`)
    }
}
