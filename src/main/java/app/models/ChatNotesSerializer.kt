/*
 * Reads and writes ChatNotes as a structure with a single optional, nullable coachingStyle string.
 * Decoding keeps no presence mask, since the only element is optional: an absent key leaves
 * coachingStyle null and the object is still built. Encoding leaves the key out when the value is
 * null, unless the encoder asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ChatNotesSerializer : GeneratedSerializer<ChatNotes> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ChatNotes", this, 1)
        // true marks the element optional, so input without coachingStyle is accepted.
        serialDescriptor.addElement("coachingStyle", true)
        this.descriptor = serialDescriptor
    }

    public override fun deserialize(decoder: Decoder): ChatNotes {
        val descriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var coachingStyle: String? = null
        var flag: Boolean = true
        while (flag) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    // Only index 0 exists; any other index that reaches here throws.
                    throw UnknownFieldException(decodeElementIndex)
                }
                // A repeated key decodes again, with the earlier value passed in as the previous
                // value.
                coachingStyle = beginStructure.decodeNullableSerializableElement<String>(
                    descriptor,
                    0,
                    String.serializer(),
                    coachingStyle
                ) as String?
            } else {
                flag = false
            }
        }
        beginStructure.endStructure(descriptor)
        return ChatNotes(coachingStyle = coachingStyle)
    }

    /**
     * Element 0 is declared nullable to match the optional null value.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable as KSerializer<*>)

    public override fun serialize(encoder: Encoder, value: ChatNotes) {
        val descriptor = this.descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault is true when the format is set to encode defaults; otherwise
        // a null coachingStyle is skipped, and decoding it back still yields null.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.coachingStyle != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                value.coachingStyle
            )
        }
        beginStructure.endStructure(descriptor)
    }
}
