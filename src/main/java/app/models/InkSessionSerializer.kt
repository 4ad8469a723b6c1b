/*
 * Implements GeneratedSerializer for InkSession by hand. Six elements are indexed 0 to 5, and
 * childSerializers, the decode loop and serialize all follow that order. deserialize accepts
 * elements in any order and sets one bit for each element it sees. Once the structure is closed,
 * it checks the mask and builds the object. Plain strings use the primitive string calls, while
 * the nullable strings and the timestamp go through nullable serializable calls.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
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
internal object InkSessionSerializer : GeneratedSerializer<InkSession> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.InkSession", this, 6).apply {
            // The false flags make every element non-optional, and the 0x3f mask in deserialize
            // enforces this.
            addElement("id", false)
            addElement("session_id", false)
            addElement("story_id", false)
            addElement("created_at", false)
            addElement("summary", false)
            addElement("title", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Array positions must match descriptor indices. The three nullable elements get nullable
        // wrappers, and created_at uses the ISO-8601 Instant serializer.
        val tmp0 = String.serializer()
        return arrayOf(
            tmp0,
            tmp0.nullable,
            tmp0,
            InstantIso8601Serializer.nullable,
            tmp0.nullable,
            tmp0
        )
    }

    override fun deserialize(decoder: Decoder): InkSession {
        var composite = decoder.beginStructure(descriptor)
        var bitMask1 = 0
        var id: String? = null
        var sessionId: String? = null
        var storyId: String? = null
        var createdAt: Instant? = null
        var summary: String? = null
        var title: String? = null
        var shouldDecode = true

        while (shouldDecode) {
            val decode = composite.decodeElementIndex(descriptor)
            when (decode) {
                -1 -> {
                    shouldDecode = false
                }
                0 -> {
                    // Element n sets bit 2^n, so id is 1 and title is 32; all six together make
                    // 0x3f.
                    bitMask1 = bitMask1 or 1
                    id = composite.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    bitMask1 = bitMask1 or 2
                    // The previous value is passed back, so a repeated key hands the decoder
                    // whatever was read before.
                    sessionId =
                        composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), sessionId)
                }
                2 -> {
                    bitMask1 = bitMask1 or 4
                    storyId = composite.decodeStringElement(descriptor, 2)
                }
                3 -> {
                    bitMask1 = bitMask1 or 8
                    createdAt =
                        composite.decodeNullableSerializableElement(descriptor, 3, InstantIso8601Serializer, createdAt)
                }
                4 -> {
                    bitMask1 = bitMask1 or 16
                    summary =
                        composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), summary)
                }
                5 -> {
                    bitMask1 = bitMask1 or 32
                    title = composite.decodeStringElement(descriptor, 5)
                }
                else -> throw UnknownFieldException(decode)
            }
        }
        composite.endStructure(descriptor)
        // All six elements are required.
        if (0x3f != (bitMask1 and 0x3f)) {
            // Example: a payload without title gives bitMask1 0x1f; 0x1f and 0x3f is 0x1f, not
            // 0x3f, so this throws and reports the missing element through the descriptor.
            throwMissingFieldException(bitMask1, 0x3f, descriptor)
        }
        // The !! calls cannot fail here, because the mask check has proven that id, story_id and
        // title were decoded as non-null strings.
        return InkSession(
            id!!,
            sessionId,
            storyId!!,
            createdAt,
            summary,
            title!!
        )
    }

    override fun serialize(encoder: Encoder, value: InkSession) {
        var composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        // Nulls are written explicitly through the nullable calls rather than skipped.
        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.sessionId)
        composite.encodeStringElement(descriptor, 2, value.storyId)
        // created_at goes through InstantIso8601Serializer, the same serializer deserialize uses.
        composite.encodeNullableSerializableElement(descriptor, 3, InstantIso8601Serializer, value.createdAt)
        composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.summary)
        composite.encodeStringElement(descriptor, 5, value.title)
        composite.endStructure(descriptor)
    }
}
