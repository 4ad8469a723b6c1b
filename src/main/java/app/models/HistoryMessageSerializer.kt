/*
 * Serializer for HistoryMessage with two required string elements, sender at index 0 and text at
 * index 1. serialize writes both in index order. deserialize accepts them in any order and records
 * each in a bit mask. It throws a missing-field exception unless both were read, and only then
 * builds the message.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer

internal object HistoryMessageSerializer : GeneratedSerializer<HistoryMessage> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "co.zenrivel.zenrivel.shared.models.HistoryMessage",
            this,
            2,
        ).also {
            // These indexes are used for both elements in serialize, in deserialize and in
            // childSerializers, so they must stay in step.
            it.addElement("sender", isOptional = false)
            it.addElement("text", isOptional = false)
        }

    override fun serialize(
        encoder: Encoder,
        value: HistoryMessage,
    ) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.sender)
        output.encodeStringElement(descriptor, 1, value.text)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): HistoryMessage {
        var localDescriptor = descriptor
        // Bit 0x1 marks sender as read and bit 0x2 marks text.
        var seen1 = 0
        var local0: String? = null
        var local1: String? = null
        val composite = decoder.beginStructure(localDescriptor)
        var flag = true
        while (flag) {
            // Each index comes in the order it appears in the input, until DECODE_DONE ends the
            // loop; any other index throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(localDescriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    flag = false
                }
                0 -> {
                    local0 = composite.decodeStringElement(localDescriptor, 0)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    // If a key repeats, the later value overwrites the earlier one, because each
                    // read simply reassigns.
                    local1 = composite.decodeStringElement(localDescriptor, 1)
                    seen1 = seen1 or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(localDescriptor)
        // sender and text are required
        if ((seen1 and 0x3) != 0x3) {
            // For example, input holding only sender gives seen1 = 0x1, and 0x1 and 0x3 = 0x1,
            // which differs from 0x3, so the exception reports text as missing.
            throwMissingFieldException(seen1, 0x3, descriptor)
        }
        return HistoryMessage(
            local0!!,
            local1!!,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The same StringSerializer instance fills both slots, one for each descriptor index.
        val serializer = StringSerializer
        return arrayOf(
            serializer,
            serializer,
        )
    }
}
