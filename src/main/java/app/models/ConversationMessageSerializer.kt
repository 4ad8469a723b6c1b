/*
 * Converts ConversationMessage to and from a two-element structure, identifier then message, each
 * delegated to its own serializer. Decoding accepts the elements in whatever order the format
 * reports them and records each one in a bit mask. After the structure ends, both bits must be set
 * before the message is built. Encoding writes both elements in index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ConversationMessageSerializer : GeneratedSerializer<ConversationMessage> {
    /**
     * Both elements are registered as required, matching the mask check in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ConversationMessage", this, 2).apply {
        addElement("identifier", false)
        addElement("message", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IdentifierSerializer2,
        MessageWrapperSerializer
    )

    override fun deserialize(decoder: Decoder): ConversationMessage {
        var code: Int
        var identifierHolder: Identifier? = null
        var messageHolder: MessageWrapper? = null
        // Bit 0x1 marks identifier and 0x2 marks message.
        code = 0
        val decoder1 = decoder.beginStructure(descriptor)
        decodingLoop@ while (true) {
            when (val elementIndex = decoder1.decodeElementIndex(descriptor)) {
                0 -> {
                    // The holder is passed as the previous value, which the decoder may merge into
                    // if the key repeats.
                    identifierHolder = decoder1.decodeSerializableElement(descriptor, 0, IdentifierSerializer2, identifierHolder)
                    code = code or 0x1
                }

                1 -> {
                    messageHolder = decoder1.decodeSerializableElement(descriptor, 1, MessageWrapperSerializer, messageHolder)
                    code = code or 0x2
                }

                // The loop ends only when the decoder reports no more elements; unknown indices
                // throw.
                CompositeDecoder.DECODE_DONE -> break@decodingLoop
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        decoder1.endStructure(descriptor)
        // Both elements are required.
        if ((code and 0x3) != 0x3) throwMissingFieldException(code, 0x3, descriptor)
        // The !! cannot fail here because the mask check has just proved both holders were
        // assigned. Example: with only identifier present, code is 0x1, and 0x1 and 0x3 gives 0x1,
        // which throws before this point.
        return ConversationMessage(
            identifier = identifierHolder!!,
            message = messageHolder!!
        )
    }

    override fun serialize(encoder: Encoder, value: ConversationMessage) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeSerializableElement(descriptor, 0, IdentifierSerializer2, value.identifier)
        compositeOutput.encodeSerializableElement(descriptor, 1, MessageWrapperSerializer, value.message)
        compositeOutput.endStructure(descriptor)
    }
}
