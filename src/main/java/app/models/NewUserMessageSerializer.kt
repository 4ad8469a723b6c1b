/*
 * Serializes NewUserMessage as a one-element structure keyed "text". serialize writes the string
 * at index 0. deserialize reads elements until the decoder reports done, keeping the last text
 * received, and raises a missing-field error if none arrived. The descriptor, childSerializers and
 * both directions all agree on the single index 0.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class)
object NewUserMessageSerializer : GeneratedSerializer<NewUserMessage> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.NewUserMessage", this, 1).apply {
            addElement("text", isOptional = false)
        }

    override fun serialize(
        encoder: Encoder,
        value: NewUserMessage,
    ) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.text)

        compositeOutput.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(String.serializer())
    }

    override fun deserialize(decoder: Decoder): NewUserMessage {
        val dec = decoder.beginStructure(descriptor)
        // With only one element, seen can be assigned 1 directly rather than combined with or, and
        // the check below still works.
        var seen = 0
        var text: String? = null
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // A repeated "text" key overwrites the earlier value, so the last occurrence
                    // wins.
                    text = dec.decodeStringElement(descriptor, index = i)
                    seen = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // "text" is required
        if ((seen and 1) != 1) {
            // For example, an empty object "{}" leaves seen at 0, and 0 and 1 = 0, so this throws
            // with the descriptor identifying "text" as missing.
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The assertion cannot fail here, because reaching this line means index 0 was decoded at
        // least once.
        return NewUserMessage(text = text!!)
    }
}
