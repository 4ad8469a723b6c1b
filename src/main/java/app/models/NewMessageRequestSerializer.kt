/*
 * Implements GeneratedSerializer for NewMessageRequest by hand, with seven indexed elements. The
 * two list elements take their serializers from the lazy values in
 * NewMessageRequest.childSerializers, cast to KSerializer<List<Any>> at each use. All other
 * elements use built-in serializers or ChatNotesSerializer directly. deserialize gathers elements
 * in any order, tracks them in a bit mask and validates the required ones after endStructure.
 * serialize writes the elements in index order and may skip the two optional nullable ones.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object NewMessageRequestSerializer : GeneratedSerializer<NewMessageRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.NewMessageRequest", this, 7).apply {
            addElement("behavior", false)
            // true marks the element optional, so it may be absent from the input and then stays
            // null; the same holds for requested_system_message_type.
            addElement("chat_notes", true)
            addElement("history", false)
            addElement("new_user_messages", false)
            addElement("is_incognito", false)
            addElement("is_wrapped", false)
            addElement("requested_system_message_type", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries 2 and 3 are lazy: reading value builds the list serializer on first use and
        // returns the same instance afterwards.
        val tmp0 = NewMessageRequest.childSerializers[2]
        val tmp1 = NewMessageRequest.childSerializers[3]
        return arrayOf(
            String.serializer(),
            ChatNotesSerializer.nullable,
            tmp0!!.value,
            (tmp1!!.value as KSerializer<Any>).nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): NewMessageRequest {
        var composite = decoder.beginStructure(descriptor)
        val childSerializers = NewMessageRequest.childSerializers
        var bitMask1 = 0
        var behavior: String? = null
        // These false initial values never reach the result, because the mask check requires both
        // boolean elements.
        var isWrapped = false
        var isIncognito = false
        var history: List<Any>? = null
        var newUserMessages: List<Any>? = null
        var chatNotes: ChatNotes? = null
        var requestedSystemMessageType: String? = null
        var shouldDecode = true

        while (shouldDecode) {
            when (val decode = composite.decodeElementIndex(descriptor)) {
                -1 -> {
                    shouldDecode = false
                }
                0 -> {
                    // Bit values follow indices as 2^n: behavior 1, chat_notes 2, history 4,
                    // new_user_messages 8, is_incognito 16, is_wrapped 32,
                    // requested_system_message_type 64.
                    bitMask1 = bitMask1 or 1
                    behavior = composite.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    bitMask1 = bitMask1 or 2
                    chatNotes = composite.decodeNullableSerializableElement(descriptor, 1, ChatNotesSerializer, chatNotes)
                }
                2 -> {
                    bitMask1 = bitMask1 or 4
                    history = composite.decodeSerializableElement(
                        descriptor,
                        2,
                        childSerializers[2]!!.value as KSerializer<List<Any>>,
                        history
                    )
                }
                3 -> {
                    bitMask1 = bitMask1 or 8
                    newUserMessages =
                        composite.decodeNullableSerializableElement(descriptor, 3, childSerializers[3]!!.value as KSerializer<List<Any>>, newUserMessages)
                }
                4 -> {
                    bitMask1 = bitMask1 or 16
                    isIncognito = composite.decodeBooleanElement(descriptor, 4)
                }
                5 -> {
                    bitMask1 = bitMask1 or 32
                    isWrapped = composite.decodeBooleanElement(descriptor, 5)
                }
                6 -> {
                    bitMask1 = bitMask1 or 64
                    requestedSystemMessageType = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), requestedSystemMessageType)
                }
                else -> throw UnknownFieldException(decode)
            }
        }
        composite.endStructure(descriptor)

        // Every element except chat_notes and requested_system_message_type is required.
        if (0x3d != (bitMask1 and 0x3d)) {
            // Example: input with only behavior, history and is_wrapped gives 1+4+32 = 37. Because
            // 37 and 0x3d is 37, not 61, this throws for new_user_messages and is_incognito.
            throwMissingFieldException(bitMask1, 0x3d, descriptor)
        }

        // Arguments follow the primary constructor, where isIncognito comes before isWrapped;
        // swapping them would still compile and would silently exchange the two flags.
        return NewMessageRequest(
            behavior!!,
            chatNotes,
            history!!,
            newUserMessages,
            isIncognito,
            isWrapped,
            requestedSystemMessageType
        )
    }

    override fun serialize(encoder: Encoder, value: NewMessageRequest) {
        var composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.behavior)
        // chat_notes is written when it is non-null, or when the format also asks for default
        // values. Otherwise it is left out, which decoding accepts because the element is
        // optional.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.chatNotes != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, ChatNotesSerializer, value.chatNotes)
        }
        val childSerializers = NewMessageRequest.childSerializers
        val tmp0 = childSerializers[2]
        val tmp1 = childSerializers[3]
        composite.encodeSerializableElement(descriptor, 2, tmp0!!.value as KSerializer<List<Any>>, value.history)
        // This element is always written, even as null, because decoding requires its key.
        composite.encodeNullableSerializableElement(descriptor, 3, tmp1!!.value as KSerializer<List<Any>>, value.newUserMessages)
        composite.encodeBooleanElement(descriptor, 4, value.isIncognito)
        composite.encodeBooleanElement(descriptor, 5, value.isWrapped)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.requestedSystemMessageType != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.requestedSystemMessageType)
        }
        composite.endStructure(descriptor)
    }
}
