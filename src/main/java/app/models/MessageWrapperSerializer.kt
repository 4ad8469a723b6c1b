/*
 * Serializer for MessageWrapper with one required element, data, whose value goes through
 * MessageDataSerializer in both directions. serialize writes that single element. deserialize
 * loops over the decoded indexes, marks data in a bit mask once it is read, and throws if data
 * never appeared before it builds the wrapper.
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
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer

internal object MessageWrapperSerializer : GeneratedSerializer<MessageWrapper> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "co.zenrivel.zenrivel.shared.models.MessageWrapper",
            this,
            1,
        ).also {
            it.addElement("data", isOptional = false)
        }

    override fun serialize(
        encoder: Encoder,
        value: MessageWrapper,
    ) {
        val output = encoder.beginStructure(descriptor)
        // Because MessageDataSerializer writes a string, data appears on the wire as a string that
        // holds JSON, not as a nested object.
        output.encodeSerializableElement(descriptor, 0, MessageDataSerializer, value.data)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MessageWrapper {
        var localDescriptor = descriptor
        var seen1 = 0
        var local0: MessageData? = null
        val composite = decoder.beginStructure(localDescriptor)
        var flag = true
        while (flag) {
            when (val index = composite.decodeElementIndex(localDescriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    flag = false
                }
                0 -> {
                    // Any other index throws UnknownFieldException, so an extra key fails unless
                    // the Json configuration skips unknown keys.
                    local0 = composite.decodeSerializableElement(localDescriptor, 0, MessageDataSerializer, local0)
                    seen1 = seen1 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(localDescriptor)
        // data is required
        if ((seen1 and 0x1) != 0x1) {
            throwMissingFieldException(seen1, 0x1, descriptor)
        }
        // local0!! cannot throw here, because the check above has confirmed bit 0x1.
        return MessageWrapper(local0!!)
    }

    /**
     * A single entry, matching the one element in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(MessageDataSerializer)
}
