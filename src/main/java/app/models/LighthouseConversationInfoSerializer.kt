/*
 * Encodes and decodes LighthouseConversationInfo as five elements: behavior, created_at,
 * wrapped_at, id and title. created_at is a nullable Instant written as ISO-8601 text through
 * InstantIso8601Serializer, while wrapped_at and title are nullable strings. The nullable elements
 * are written on every call, as null when unset. Decoding requires every key to be present,
 * tracking them in a five-bit mask before building the value.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer

/**
 * KSerializer for LighthouseConversationInfo.
 */
@OptIn(InternalSerializationApi::class)
object LighthouseConversationInfoSerializer : GeneratedSerializer<LighthouseConversationInfo> {
    /**
     * Every element is non-optional, including the three nullable ones, so a JSON object lacking
     * title fails even though title may be null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.LighthouseConversationInfo", this, 5).apply {
        addElement("behavior", isOptional = false)
        addElement("created_at", isOptional = false)
        addElement("wrapped_at", isOptional = false)
        addElement("id", isOptional = false)
        addElement("title", isOptional = false)
    }
    /**
     * Entry order must match the descriptor indices; the .nullable wrappers mark elements 1, 2 and
     * 4 as accepting null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        InstantIso8601Serializer.nullable,
        String.serializer().nullable,
        String.serializer(),
        String.serializer().nullable
    )
    override fun serialize(encoder: Encoder, value: LighthouseConversationInfo) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.behavior)
            // createdAt goes through InstantIso8601Serializer, so it appears as ISO-8601 text.
            encodeNullableSerializableElement(descriptor, 1, InstantIso8601Serializer, value.createdAt)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.wrappedAt)
            encodeStringElement(descriptor, 3, value.id)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.title)
        }
    }
    override fun deserialize(decoder: Decoder): LighthouseConversationInfo {
        return decoder.decodeStructure(descriptor) {
            // seen bits: behavior 1, created_at 2, wrapped_at 4, id 8, title 0x10; all five
            // together give 31.
            var seen = 0
            var behavior: String? = null
            var createdAt: Instant? = null
            var wrappedAt: String? = null
            var id: String? = null
            var title: String? = null

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        behavior = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // A decoded null still sets bit 2. An explicit null therefore counts as
                        // present, while a missing key does not.
                        createdAt = decodeNullableSerializableElement(descriptor, 1, InstantIso8601Serializer, createdAt)
                        seen = seen or 2
                    }
                    2 -> {
                        wrappedAt = decodeNullableSerializableElement(descriptor, 2, String.serializer(), wrappedAt)
                        seen = seen or 4
                    }
                    3 -> {
                        id = decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        title = decodeNullableSerializableElement(descriptor, 4, String.serializer(), title)
                        seen = seen or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Every element is required, even the nullable ones
            if ((seen and 31) != 31) {
                // Example: an object with behavior, id, created_at null and wrapped_at null sets
                // 1+2+4+8 = 15. Since 15 and 31 = 15, this throws for the missing title.
                throwMissingFieldException(seen, 31, descriptor)
            }
            // behavior and id were set by decodeStringElement before bits 1 and 8 passed the
            // check, so the !! do not throw; nullable elements pass through unchanged.
            LighthouseConversationInfo(
                behavior = behavior!!,
                createdAt = createdAt,
                wrappedAt = wrappedAt,
                id = id!!,
                title = title
            )
        }
    }
}
