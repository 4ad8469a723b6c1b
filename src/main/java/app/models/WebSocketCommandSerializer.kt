/*
 * Serializes a WebSocket command as command text, an identifier and an optional data string.
 * deserialize accepts elements in any order, requires command and identifier through a two-bit
 * check, and leaves data null when it is absent. serialize writes command and identifier every
 * time, and writes data only when it is non-null or the format encodes defaults. Within this
 * serializer the identifier element is handled by IdentifierSerializer in serialize, deserialize
 * and childSerializers.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object WebSocketCommandSerializer :
    GeneratedSerializer<WebSocketCommand> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "co.zenrivel.zenrivel.shared.models.WebSocketCommand",
            this,
            3
        ).also {
            it.addElement("command", false)
            it.addElement("identifier", false)
            // true makes data optional, matching its null default on the data class.
            it.addElement("data", true)
        }

    override fun serialize(encoder: Encoder, value: WebSocketCommand) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.command)
        output.encodeSerializableElement(
            descriptor,
            1,
            IdentifierSerializer,
            value.identifier
        )
        // Example: with data = null and a format that skips defaults, the output has only command
        // and identifier; with data set, the key is always written.
        if (output.shouldEncodeElementDefault(descriptor, 2) ||
            value.data != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                value.data
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): WebSocketCommand {
        val descriptor = descriptor
        // Bit 0 is command, bit 1 identifier and bit 2 data; only the low two bits are checked.
        var bitMask0 = 0x00000000
        var command: String? = null
        var identifier: Identifier? = null
        var data: String? = null
        var _done = false
        var _index: Int
        val values = decoder.beginStructure(descriptor)
        while (!_done) {
            _index = values.decodeElementIndex(descriptor)
            when (_index) {
                CompositeDecoder.DECODE_DONE -> _done = true
                0 -> {
                    command = values.decodeStringElement(descriptor, _index)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    identifier = values.decodeSerializableElement(
                        descriptor,
                        _index,
                        IdentifierSerializer,
                        identifier
                    )
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    // A present key with an explicit null value sets bit 2 and leaves data null,
                    // the same result as an absent key.
                    data = values.decodeNullableSerializableElement(
                        descriptor,
                        _index,
                        String.serializer(),
                        data
                    )
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                else -> throw UnknownFieldException(_index)
            }
        }
        values.endStructure(descriptor)
        // command and identifier are required
        if ((bitMask0 and 0x3) != 0x3) {
            // Example: command and data present but no identifier gives 0b101; 0b101 and 0x3 =
            // 0b001, so identifier is reported missing.
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }
        return WebSocketCommand(
            command = command!!,
            identifier = identifier!!,
            data = data
        )
    }

    /**
     * Order follows the descriptor: command, identifier, then nullable data.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), IdentifierSerializer, String.serializer().nullable)
}
