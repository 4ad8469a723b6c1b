/*
 * Converts NewMessagesData to and from a five-key structure. The list serializer for new_messages
 * and the map serializer for attached_data come from the lazy entries at slots 1 and 3 of
 * NewMessagesData's companion, and those entries feed childSerializers, deserialize and serialize
 * alike. is_wrapped and turn_id go through the Boolean and String element calls, and
 * new_chat_notes through ChatNotesSerializer. deserialize marks each key it reads in a bitmask and
 * requires four of them; new_chat_notes alone may be missing and then stays null.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object NewMessagesDataSerializer: GeneratedSerializer<NewMessagesData> {
    /**
     * Only new_chat_notes is flagged optional, matching its null default in NewMessagesData.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.NewMessagesData", this, 5).apply {
            addElement("is_wrapped", false)
            addElement("new_messages", false)
            addElement("new_chat_notes", true)
            addElement("attached_data", false)
            addElement("turn_id", false)
        }

    /**
     * Slots 0, 2 and 4 of the companion array are null, so only slots 1 and 3 may be dereferenced
     * with !!.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        NewMessagesData.childSerializers[1]!!.value,
        ChatNotesSerializer.nullable,
        NewMessagesData.childSerializers[3]!!.value,
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): NewMessagesData = decoder.decodeStructure(descriptor) {
        // Bits: 0x1 is_wrapped, 0x2 new_messages, 0x4 new_chat_notes, 0x8 attached_data, 0x10
        // turn_id. The required mask 27 is 0x1 + 0x2 + 0x8 + 0x10.
        var seen = 0
        var isWrapped: Boolean? = null
        var newMessages: List<String>? = null
        var newChatNotes: ChatNotes? = null
        var attachedData: Map<String, AttachDataItem>? = null
        var turnId: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    isWrapped = decodeBooleanElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    newMessages =
                        decodeSerializableElement(
                            descriptor,
                            1,
                            NewMessagesData.childSerializers[1]!!.value as KSerializer<List<String>>,
                            newMessages
                        )
                    seen = seen or 0x2
                }

                // A missing new_chat_notes leaves the variable null, and an explicit null also
                // decodes to null, so both reach the constructor the same way.
                2 -> {
                    newChatNotes =
                        decodeNullableSerializableElement(
                            descriptor,
                            2,
                            ChatNotesSerializer,
                            newChatNotes
                        )
                    seen = seen or 0x4
                }

                3 -> {
                    attachedData =
                        decodeSerializableElement(
                            descriptor,
                            3,
                            NewMessagesData.childSerializers[3]!!.value as KSerializer<Map<String, AttachDataItem>>,
                            attachedData
                        )
                    seen = seen or 0x8
                }

                4 -> {
                    turnId = decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // is_wrapped, new_messages, attached_data and turn_id are required
        if ((seen and 27) != 27) throwMissingFieldException(seen, 27, descriptor)
        // Example: input with every key except new_chat_notes gives seen = 27, and 27 and 27 = 27,
        // so the object is built with newChatNotes null. Drop turn_id instead and seen = 15; 15
        // and 27 = 11, so the missing-field exception fires before this line.
        NewMessagesData(
            isWrapped!!,
            newMessages!!,
            newChatNotes,
            attachedData!!,
            turnId!!
        )
    }

    /**
     * Writes the four required keys unconditionally, in index order.
     */
    override fun serialize(encoder: Encoder, value: NewMessagesData) =
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isWrapped)
            encodeSerializableElement(descriptor, 1, NewMessagesData.childSerializers[1]!!.value as KSerializer<List<String>>, value.newMessages)
            // With Json's default settings, a null newChatNotes is omitted, and it decodes back to
            // null because the key is optional.
            if (shouldEncodeElementDefault(descriptor, 2) || value.newChatNotes != null) encodeNullableSerializableElement(
                descriptor, 2, ChatNotesSerializer, value.newChatNotes)
            encodeSerializableElement(descriptor, 3, NewMessagesData.childSerializers[3]!!.value as KSerializer<Map<String, AttachDataItem>>, value.attachedData)
            encodeStringElement(descriptor, 4, value.turnId)
        }
}
