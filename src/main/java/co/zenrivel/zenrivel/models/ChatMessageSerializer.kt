/*
 * Turns a chat message into and out of its serial form with nine required elements: id, timestamp,
 * body, attachment, links, recipient, sender, read flag and conversation. deserialize records each
 * arrival as a bit in seen, routes the nested parts to the attachment, links, message-user and
 * conversation serializers, and reports any absent key through throwMissingFieldException before
 * building ChatMessage. The timestamp goes through DateSerializer, and serialize delegates to
 * ChatMessage's plugin-generated serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import app.serialization2.DateSerializer

public object ChatMessageSerializer : GeneratedSerializer<ChatMessage> {
    /**
     * Every element is required, including those whose value may be null: body, attachment,
     * recipient and conversation must still appear as keys, possibly with a null value.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.ChatMessage", ChatMessageSerializer, 9).apply {
        addElement("id", false)
        addElement("created_at", false)
        addElement("body", false)
        addElement("attachment", false)
        addElement("links", false)
        addElement("recipient", false)
        addElement("sender", false)
        addElement("read_by_recipient", false)
        addElement("conversation", false)
    }

    override fun deserialize(decoder: Decoder): ChatMessage {
        val tmpDec = decoder.beginStructure(descriptor)
        var isDone = false
        // bit n is set once element n has been read
        var seen = 0
        // 0L and false for v0 and v7 are placeholders only; the mask check below stops the method
        // before an unread one could reach the constructor.
        var v0: Long = 0L
        var v1: Date? = null
        var v2: String? = null
        var v3: ChatMessage.Attachment? = null
        var v4: ChatMessage.Links? = null
        var v5: ChatMessage.MessageUser? = null
        var v6: ChatMessage.MessageUser? = null
        var v7: Boolean = false
        var v8: Conversation? = null
        while(!isDone) {
            val i = tmpDec.decodeElementIndex(descriptor)
            when(i) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    v0 = tmpDec.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // created_at goes through DateSerializer from app.serialization2, which
                    // decides how the Date is written.
                    v1 = tmpDec.decodeSerializableElement(descriptor, 1, DateSerializer, v1)
                    seen = seen or 2
                }
                2 -> {
                    v2 = tmpDec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, v2)
                    seen = seen or 4
                }
                3 -> {
                    v3 = tmpDec.decodeNullableSerializableElement(descriptor, 3, ChatMessageAttachmentSerializer, v3)
                    seen = seen or 8
                }
                4 -> {
                    v4 = tmpDec.decodeSerializableElement(descriptor, 4, ChatMessageLinksSerializer, v4)
                    seen = seen or 0x10
                }
                5 -> {
                    // Recipient and sender share ChatMessageMessageUserSerializer, but only
                    // recipient at index 5 accepts null; sender at index 6 uses the non-null
                    // decode.
                    v5 = tmpDec.decodeNullableSerializableElement(descriptor, 5, ChatMessageMessageUserSerializer, v5)
                    seen = seen or 0x20
                }
                6 -> {
                    v6 = tmpDec.decodeSerializableElement(descriptor, 6, ChatMessageMessageUserSerializer, v6)
                    seen = seen or 0x40
                }
                7 -> {
                    v7 = tmpDec.decodeBooleanElement(descriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    v8 = tmpDec.decodeNullableSerializableElement(descriptor, 8, ConversationSerializer, v8)
                    // Bit 0x100 is the ninth and highest bit, for conversation at index 8.
                    seen = seen or 0x100
                }
                else -> throw UnknownFieldException(i)
            }
        }
        tmpDec.endStructure(descriptor)

        // All nine read gives seen 0x1FF.
        if (seen != 0x1FF) throwMissingFieldException(seen, 0x1FF, descriptor)
        // If the input lacks conversation, seen ends as 0xFF and throwMissingFieldException is
        // given seen and 0x1FF so it can report the absent element; past that check the !! on v1,
        // v4 and v6 cannot meet an unread slot.
        return ChatMessage(v0, v1!!, v2, v3, v4!!, v5, v6!!, v7, v8)
    }

    /**
     * Each entry sits at its element's index in descriptor; the four nullable wrappers match the
     * elements that accept a null value.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        DateSerializer,
        StringSerializer.nullable,
        ChatMessageAttachmentSerializer.nullable,
        ChatMessageLinksSerializer,
        ChatMessageMessageUserSerializer.nullable,
        ChatMessageMessageUserSerializer,
        BooleanSerializer,
        ConversationSerializer.nullable
    )

    override fun serialize(encoder: Encoder, value: ChatMessage) {
        // The plugin-generated serializer writes the same elements.
        ChatMessage.serializer().serialize(encoder, value)
    }


}
