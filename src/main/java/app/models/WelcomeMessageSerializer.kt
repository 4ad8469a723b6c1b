/*
 * Encodes and decodes WelcomeMessage, whose single optional element type falls back to the model's
 * default. On output, type is skipped when it equals the default and the format does not encode
 * defaults. So a plain WelcomeMessage() becomes an empty object under Json's default settings.
 * Decoding keeps no seen mask, since no element is required, and an empty object yields
 * WelcomeMessage().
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

/**
 * KSerializer for WelcomeMessage.
 * 
 * This serializer handles the type field which defaults to "welcome" if not present in the JSON.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object WelcomeMessageSerializer : GeneratedSerializer<WelcomeMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.WelcomeMessage", this, 1).apply {
        addElement("type", isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
    override fun serialize(encoder: Encoder, value: WelcomeMessage) {
        encoder.encodeStructure(descriptor) {
            // The default is read by building WelcomeMessage() on each call. Changing the property
            // default therefore changes what is omitted here without editing this serializer.
            if (shouldEncodeElementDefault(descriptor, 0) || value.type != WelcomeMessage().type) {
                encodeStringElement(descriptor, 0, value.type)
            }
        }
    }
    override fun deserialize(decoder: Decoder): WelcomeMessage {
        return decoder.decodeStructure(descriptor) {
            var type: String? = null

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> type = decodeStringElement(descriptor, 0)
                    else -> throw UnknownFieldException(index)
                }
            }
            // A missing type takes the constructor default. For example, an empty object decodes
            // to type "welcome", the same value that serialize omits.
            WelcomeMessage(
                type = type ?: WelcomeMessage().type
            )
        }
    }
}
