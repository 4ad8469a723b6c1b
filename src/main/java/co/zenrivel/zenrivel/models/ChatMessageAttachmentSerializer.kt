/*
 * Converts ChatMessage.Attachment, an object of three required strings and a nested links object,
 * to and from its serial form. deserialize collects filename, content_type, status and links in
 * whatever order the keys arrive, passing links to ChatMessageAttachmentLinksSerializer, and then
 * builds the attachment. serialize reuses the class's plugin-generated serializer.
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
import kotlinx.serialization.internal.StringSerializer

public object ChatMessageAttachmentSerializer : GeneratedSerializer<ChatMessage.Attachment> {
    /**
     * Four elements, none optional; their indexes 0 to 3 are what decodeElementIndex returns and
     * what the when below dispatches on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.ChatMessage.Attachment", ChatMessageAttachmentSerializer, 4).apply {
        addElement("filename", false)
        addElement("content_type", false)
        addElement("status", false)
        addElement("links", false)
    }

    override fun deserialize(decoder: Decoder): ChatMessage.Attachment {
        val tmpDec = decoder.beginStructure(descriptor)
        var isDone = false
        // bit n is set once element n has been read
        var seen = 0
        var v0: String? = null
        var v1: String? = null
        var v2: String? = null
        var v3: ChatMessage.Attachment.Links? = null
        while(!isDone) {
            val i = tmpDec.decodeElementIndex(descriptor)
            when(i) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    v0 = tmpDec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    v1 = tmpDec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    v2 = tmpDec.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // The links object is read by its own serializer, which in turn needs a url
                    // key inside it.
                    v3 = tmpDec.decodeSerializableElement(descriptor, 3, ChatMessageAttachmentLinksSerializer, v3)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        tmpDec.endStructure(descriptor)

        // No seen check runs here, so a key absent from the input leaves its slot null and the
        // matching !! throws NullPointerException; with all four present, the values go to the
        // constructor in descriptor order.
        return ChatMessage.Attachment(v0!!, v1!!, v2!!, v3!!)
    }

    /**
     * Entries line up with indexes 0 to 3; the descriptor draws its element descriptors from here.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        ChatMessageAttachmentLinksSerializer
    )

    override fun serialize(encoder: Encoder, value: ChatMessage.Attachment) {
        // The plugin-generated serializer writes the same elements.
        ChatMessage.Attachment.serializer().serialize(encoder, value)
    }


}
