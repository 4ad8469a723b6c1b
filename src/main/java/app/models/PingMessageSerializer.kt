/*
 * Encodes and decodes PingMessage with an optional type element and a required Long message. The
 * type is left out of output when it equals "ping" and the format does not encode defaults. On
 * input a missing type is restored to "ping". Only the message bit in the seen mask is checked, so
 * type may be absent but message may not.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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

/**
 * KSerializer for PingMessage.
 * 
 * This serializer handles the type field which defaults to "ping" if not present in the JSON.
 * The message field is required and must be a Long number.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PingMessageSerializer : GeneratedSerializer<PingMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.PingMessage", this, 2).apply {
        addElement("type", isOptional = true)
        addElement("message", isOptional = false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Long.serializer())
    override fun serialize(encoder: Encoder, value: PingMessage) {
        encoder.encodeStructure(descriptor) {
            // With Json's default settings, PingMessage(message = 5) writes only the message key,
            // while a type of "pong" is written alongside it.
            if (shouldEncodeElementDefault(descriptor, 0) || value.type != "ping") {
                encodeStringElement(descriptor, 0, value.type)
            }
            encodeLongElement(descriptor, 1, value.message)
        }
    }
    override fun deserialize(decoder: Decoder): PingMessage {
        return decoder.decodeStructure(descriptor) {
            // seen bit 1 marks type, bit 2 marks message.
            var seen = 0
            var type: String? = null
            // 0L reaches the result only after bit 2 confirms that message was decoded.
            var message = 0L

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        type = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        message = decodeLongElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // The message element has no default value
            if ((seen and 2) != 2) {
                // Example: an object holding only type leaves seen = 1. Since 1 and 2 = 0,
                // decoding throws for the missing message.
                throwMissingFieldException(seen, 2, descriptor)
            }
            // A missing type falls back to "ping", the same literal as the property default and
            // the value serialize omits.
            PingMessage(
                type = type ?: "ping",
                message = message
            )
        }
    }
}
