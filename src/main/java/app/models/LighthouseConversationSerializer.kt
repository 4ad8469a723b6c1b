/*
 * Serializes LighthouseConversation as an eleven-element structure whose indexes, fixed by the
 * descriptor, are shared by serialize, childSerializers and deserialize. serialize writes the
 * elements in index order. It skips links when the map is empty and chatNotes when it is null,
 * unless the format asks for defaults to be encoded. deserialize accepts the elements in any order
 * and sets one bit of seen per index. It then requires every bit except those for links and
 * chat_notes, and builds the object with links defaulting to an empty map. Nested values go
 * through the Link, ConversationConfig, Instant, ChatNotes and Message serializers.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object LighthouseConversationSerializer : GeneratedSerializer<LighthouseConversation> {
    /**
     * Only links and chat_notes are marked optional, and that matches the two bits that
     * deserialize leaves out of its required mask.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.LighthouseConversation", this, 11).apply {
            addElement("links", isOptional = true)
            addElement("behavior", isOptional = false)
            addElement("config", isOptional = false)
            addElement("created_at", isOptional = false)
            addElement("wrapped_at", isOptional = false)
            addElement("id", isOptional = false)
            addElement("title", isOptional = false)
            addElement("chat_notes", isOptional = true)
            addElement("conversation_context", isOptional = false)
            addElement("parent_conversation_id", isOptional = false)
            addElement("messages", isOptional = false)
        }

    override fun serialize(
        encoder: Encoder,
        value: LighthouseConversation,
    ) {
        val compositeOutput = encoder.beginStructure(descriptor)
        val localSerialDesc = descriptor
        // An empty map is the default, so with default encoding off it is omitted entirely. On
        // decode, an absent links element becomes emptyMap again, so the value survives the round
        // trip.
        if (compositeOutput.shouldEncodeElementDefault(localSerialDesc, 0) || value.links != emptyMap<String, LinkKmp>()) {
            compositeOutput.encodeSerializableElement(localSerialDesc, 0, MapSerializer(String.serializer(), LinkKmpSerializer), value.links)
        }
        compositeOutput.encodeStringElement(localSerialDesc, 1, value.behavior)
        compositeOutput.encodeSerializableElement(localSerialDesc, 2, ConversationConfigSerializer, value.config)
        // created_at, wrapped_at, conversation_context and parent_conversation_id are nullable yet
        // required. They are always written, as null if need be, and deserialize insists that each
        // key is present even when its value is null.
        compositeOutput.encodeNullableSerializableElement(localSerialDesc, 3, InstantIso8601Serializer, value.createdAt)
        compositeOutput.encodeNullableSerializableElement(localSerialDesc, 4, String.serializer(), value.wrappedAt)
        compositeOutput.encodeStringElement(localSerialDesc, 5, value.id)
        compositeOutput.encodeStringElement(localSerialDesc, 6, value.title)
        // A null chatNotes is the default, so it is left out unless the format encodes defaults.
        // The decoder then leaves chatNotes null.
        if (compositeOutput.shouldEncodeElementDefault(localSerialDesc, 7) || value.chatNotes != null) {
            compositeOutput.encodeNullableSerializableElement(localSerialDesc, 7, ChatNotesSerializer, value.chatNotes)
        }
        compositeOutput.encodeNullableSerializableElement(localSerialDesc, 8, String.serializer(), value.conversationContext)
        compositeOutput.encodeNullableSerializableElement(localSerialDesc, 9, String.serializer(), value.parentConversationId)
        compositeOutput.encodeSerializableElement(localSerialDesc, 10, ListSerializer(MessageSerializer), value.messages)

        compositeOutput.endStructure(localSerialDesc)
    }

    /**
     * Entries follow the descriptor indexes. The nullable wrappers sit exactly at indexes 3, 4, 7,
     * 8 and 9, the elements encoded with encodeNullableSerializableElement.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            MapSerializer(String.serializer(), LinkKmpSerializer),
            String.serializer(),
            ConversationConfigSerializer,
            InstantIso8601Serializer.nullable,
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            ChatNotesSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            ListSerializer(MessageSerializer),
        )
    }

    override fun deserialize(decoder: Decoder): LighthouseConversation {
        val dec = decoder.beginStructure(descriptor)
        // Bit n corresponds to index n: 0x1 is links, 0x2 behavior, 0x4 config and so on, up to
        // 0x400 for messages.
        var seen = 0
        var links: Map<String, LinkKmp>? = null
        var behavior: String? = null
        var config: ConversationConfig? = null
        var createdAt: Instant? = null
        var wrappedAt: String? = null
        var id: String? = null
        var title: String? = null
        var chatNotes: ChatNotes? = null
        var conversationContext: String? = null
        var parentConversationId: String? = null
        var messages: List<Message2>? = null
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // If the key repeats, the value decoded so far is passed as previousValue, and
                    // the result replaces it.
                    links =
                        dec.decodeSerializableElement(
                            descriptor,
                            index = i,
                            MapSerializer(String.serializer(), LinkKmpSerializer),
                            previousValue = links,
                        )
                    seen = seen or 0x1
                }
                1 -> {
                    behavior = dec.decodeStringElement(descriptor, index = i)
                    seen = seen or 0x2
                }
                2 -> {
                    config =
                        dec.decodeSerializableElement(
                            descriptor,
                            index = i,
                            ConversationConfigSerializer,
                            previousValue = config,
                        )
                    seen = seen or 0x4
                }
                3 -> {
                    // An explicit null still sets bit 0x8, so a null created_at satisfies the
                    // required check while leaving createdAt null.
                    createdAt =
                        dec.decodeNullableSerializableElement(
                            descriptor,
                            index = i,
                            InstantIso8601Serializer,
                            previousValue = createdAt,
                        )
                    seen = seen or 0x8
                }
                4 -> {
                    wrappedAt =
                        dec.decodeNullableSerializableElement(
                            descriptor,
                            index = i,
                            String.serializer(),
                            previousValue = wrappedAt,
                        )
                    seen = seen or 0x10
                }
                5 -> {
                    id = dec.decodeStringElement(descriptor, index = i)
                    seen = seen or 0x20
                }
                6 -> {
                    title = dec.decodeStringElement(descriptor, index = i)
                    seen = seen or 0x40
                }
                7 -> {
                    chatNotes =
                        dec.decodeNullableSerializableElement(
                            descriptor,
                            index = i,
                            ChatNotesSerializer,
                            previousValue = chatNotes,
                        )
                    seen = seen or 0x80
                }
                8 -> {
                    conversationContext =
                        dec.decodeNullableSerializableElement(
                            descriptor,
                            index = i,
                            String.serializer(),
                            previousValue = conversationContext,
                        )
                    seen = seen or 0x100
                }
                9 -> {
                    parentConversationId =
                        dec.decodeNullableSerializableElement(
                            descriptor,
                            index = i,
                            String.serializer(),
                            previousValue = parentConversationId,
                        )
                    seen = seen or 0x200
                }
                10 -> {
                    messages =
                        dec.decodeSerializableElement(
                            descriptor,
                            index = i,
                            ListSerializer(MessageSerializer),
                            previousValue = messages,
                        )
                    seen = seen or 0x400
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // Every element except "links" and "chat_notes" is required
        if ((seen and 0x77E) != 0x77E) {
            // 0x77E is all eleven bits (0x7FF) minus 0x1 for links and 0x80 for chat_notes. For
            // example, input lacking only title gives seen = 0x7BF, and 0x7BF and 0x77E = 0x73E,
            // which differs from 0x77E, so the call throws naming the descriptor.
            throwMissingFieldException(seen, 0x77E, descriptor)
        }
        // The non-null assertions apply only to elements whose bits the mask check guaranteed.
        // Nullable elements pass through as decoded, and links alone gets a fallback, mirroring
        // the skip in serialize.
        return LighthouseConversation(
            links = links ?: emptyMap(),
            behavior = behavior!!,
            config = config!!,
            createdAt = createdAt,
            wrappedAt = wrappedAt,
            id = id!!,
            title = title!!,
            chatNotes = chatNotes,
            conversationContext = conversationContext,
            parentConversationId = parentConversationId,
            messages = messages!!,
        )
    }
}
