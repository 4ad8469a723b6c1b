/*
 * Encodes a chat message as two required string elements, role at index 0 and content at index 1.
 * deserialize reads them as primitive strings in any order, tracks them in a two-bit mask and
 * fails if either is absent. serialize writes both in index order. role must be present in the
 * payload even though the class offers a constructor that supplies it.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object LighthouseConversationCompletionsMessageSerializer :
    GeneratedSerializer<LighthouseConversationCompletionsMessage> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "co.zenrivel.zenrivel.shared.models.LighthouseConversationCompletionsMessage",
            this,
            2
        ).also {
            it.addElement("role", false)
            it.addElement("content", false)
        }

    override fun deserialize(decoder: Decoder): LighthouseConversationCompletionsMessage {
        val descriptor = descriptor
        var role: String? = null
        var content: String? = null
        // Bit 0 records role and bit 1 records content; the locals start null and are read only
        // after the mask proves both were set.
        var bitMask0 = 0x00000000

        var _done = false
        var _index: Int
        val values = decoder.beginStructure(descriptor)
        while (!_done) {
            _index = values.decodeElementIndex(descriptor)
            when (_index) {
                CompositeDecoder.DECODE_DONE -> _done = true
                0 -> {
                    role = values.decodeStringElement(descriptor, _index)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    content = values.decodeStringElement(descriptor, _index)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(_index)
            }
        }
        values.endStructure(descriptor)
        // role and content are required
        if ((bitMask0 and 0x3) != 0x3) {
            // Example: a payload with only content gives bitMask0 = 0b10; 0b10 and 0x3 = 0b10, so
            // the exception names role.
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }
        return LighthouseConversationCompletionsMessage(
            role = role!!,
            content = content!!
        )
    }

    /**
     * Both directions use primitive string element calls, yet this array still lists their
     * serializers in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun serialize(
        encoder: Encoder,
        value: LighthouseConversationCompletionsMessage
    ) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.role)
        output.encodeStringElement(descriptor, 1, value.content)
        output.endStructure(descriptor)
    }
}
