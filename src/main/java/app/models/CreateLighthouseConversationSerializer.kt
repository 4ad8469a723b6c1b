/*
 * Maps CreateLighthouseConversation to a three-element structure keyed behavior,
 * initial_user_message and initial_system_message; the descriptor is where the snake_case keys are
 * tied to the properties. behavior is required and is always written. The two messages are
 * optional and are left out when null unless the encoder asks for defaults. deserialize tracks the
 * keys it sees in a bit mask but checks only bit 0. Absent messages therefore stay null, which
 * matches the constructor defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CreateLighthouseConversationSerializer : GeneratedSerializer<CreateLighthouseConversation> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.CreateLighthouseConversation", this, 3)
            .apply {
                // Index 0 is required. Indices 1 and 2 get true, which marks them optional, so
                // missing message keys are not an error.
                addElement("behavior", false)
                addElement("initial_user_message", true)
                addElement("initial_system_message", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order follows the element indices: a plain String for behavior and nullable Strings
        // for the two messages.
        return arrayOf(String.serializer(), String.serializer().nullable, String.serializer().nullable)
    }

    @Throws(SerializationException::class)
    override fun serialize(encoder: Encoder, value: CreateLighthouseConversation) {
        val compositeOutput = encoder.beginStructure(descriptor)

        // Written every time, since behavior is non-null and is required on decode.
        compositeOutput.encodeStringElement(descriptor, 0, value.behavior)
        // Optional elements are written when set or when defaults are to be encoded.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.initialUserMessage != null) {
            // The non-null String serializer is enough here, because this nullable encode call
            // writes the null itself when defaults are encoded and the message is null.
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.initialUserMessage)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.initialSystemMessage != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.initialSystemMessage)
        }

        compositeOutput.endStructure(descriptor)
    }

    @Throws(SerializationException::class)
    override fun deserialize(decoder: Decoder): CreateLighthouseConversation {
        val input = decoder.beginStructure(descriptor)

        var seenMask = 0

        // Nullable locals let the loop run before behavior is known; the mask check after the loop
        // guarantees it was set.
        var behavior: String? = null
        var initialUserMessage: String? = null
        var initialSystemMessage: String? = null
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    behavior = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 0b1
                }
                1 -> {
                    initialUserMessage = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), initialUserMessage)
                    // Only bit 0 is tested after the loop, so this bit does not decide whether
                    // decoding succeeds.
                    seenMask = seenMask or 0b10
                }
                2 -> {
                    initialSystemMessage = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), initialSystemMessage)
                    seenMask = seenMask or 0b100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // For example, {"initial_user_message":"hi"} leaves seenMask at 0b10; 0b10 and 0x1 is 0,
        // not 1, so decoding throws because behavior is missing.
        if (1 != (seenMask and 0x1)) throwMissingFieldException(seenMask, 0x1, descriptor)

        // behavior!! cannot fail here, because the check above throws first when index 0 was never
        // read.
        return CreateLighthouseConversation(
            behavior = behavior!!,
            initialUserMessage = initialUserMessage,
            initialSystemMessage = initialSystemMessage
        )
    }
}
