/*
 * Converts ConversationStarterButton to and from an eight-element structure: three required
 * strings, two nullable strings, two nullable string lists and an optional formType string.
 * Decoding collects each element into a holder and ORs one bit per index into a mask. It then
 * hands the mask and all holders to the ConversationStarterButton constructor that takes the mask
 * first, without checking presence itself. Encoding writes the first seven elements every time and
 * drops formType when it equals the conversation-starter form type's dtoName.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.models.Button2.FormType
import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class)
object ConversationStarterButtonSerializer : GeneratedSerializer<ConversationStarterButton> {
    /**
     * Only formType is flagged optional; the other seven are flagged required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ConversationStarterButton", this, 8).apply {
        addElement("conversationStarter", false)
        addElement("responseContent", false)
        addElement("topic", false)
        addElement("subtopic", false)
        addElement("intent", false)
        addElement("roleLevel", false)
        addElement("careerStage", false)
        addElement("formType", true)
    }

    /**
     * The two list serializers are read from lazy entries 5 and 6 of
     * ConversationStarterButton.childSerializers and cast unchecked to List<String> serializers.
     * The same lookups are repeated in deserialize and serialize, so the indices must stay in line
     * with that array.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        (ConversationStarterButton.childSerializers[5].value as KSerializer<List<String>>).nullable,
        (ConversationStarterButton.childSerializers[6].value as KSerializer<List<String>>).nullable,
        String.serializer()
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ConversationStarterButton {
        // Bit n marks element index n, from 0x1 for conversationStarter up to 0x80 for formType.
        // Example: a button with only the three required strings and formType yields 0x1 or 0x2 or
        // 0x4 or 0x80 = 0x87.
        var code: Int = 0

        var conversationStarterHolder: String? = null
        var responseContentHolder: String? = null
        var topicHolder: String? = null
        var subtopicHolder: String? = null
        var intentHolder: String? = null
        // List holders for roleLevel and careerStage; they stay null when the key is absent.
        var roleLevelHolder: List<String>? = null
        var careerStageHolder: List<String>? = null
        var formTypeHolder: String? = null

        val decoder1 = decoder.beginStructure(descriptor)
        decodingLoop@ while (true) {
            when (val elementIndex = decoder1.decodeElementIndex(descriptor)) {
                0 -> {
                    conversationStarterHolder = decoder1.decodeStringElement(descriptor, 0)
                    code = code or 0x1
                }
                1 -> {
                    responseContentHolder = decoder1.decodeStringElement(descriptor, 1)
                    code = code or 0x2
                }
                2 -> {
                    topicHolder = decoder1.decodeStringElement(descriptor, 2)
                    code = code or 0x4
                }
                3 -> {
                    // Nullable decoding accepts an explicit null and still sets the bit, unlike
                    // the plain string decoders above.
                    subtopicHolder =
                        decoder1.decodeNullableSerializableElement(descriptor, 3, String.serializer(), subtopicHolder)
                    code = code or 0x8
                }
                4 -> {
                    intentHolder =
                        decoder1.decodeNullableSerializableElement(descriptor, 4, String.serializer(), intentHolder)
                    code = code or 0x10
                }
                5 -> {
                    roleLevelHolder =
                        decoder1.decodeNullableSerializableElement(descriptor, 5, ConversationStarterButton.childSerializers[5].value as KSerializer<List<String>>, roleLevelHolder)
                    code = code or 0x20
                }
                6 -> {
                    careerStageHolder =
                        decoder1.decodeNullableSerializableElement(descriptor, 6, ConversationStarterButton.childSerializers[6].value as KSerializer<List<String>>, careerStageHolder)
                    code = code or 0x40
                }
                7 -> {
                    // formType is decoded as a non-null string.
                    formTypeHolder = decoder1.decodeStringElement(descriptor, 7)
                    code = code or 0x80
                }
                // Unknown element indices throw instead of being skipped.
                CompositeDecoder.DECODE_DONE -> break@decodingLoop
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        decoder1.endStructure(descriptor)
        // The mask goes in as the first argument. No missing-field check happens in this method,
        // so absent elements reach the constructor as null holders.
        return ConversationStarterButton(code,
            conversationStarter = conversationStarterHolder,
            responseContent = responseContentHolder,
            topic = topicHolder,
            subtopic = subtopicHolder,
            intent = intentHolder,
            roleLevel = roleLevelHolder,
            careerStage = careerStageHolder,
            formType = formTypeHolder,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ConversationStarterButton) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The three required strings are written unconditionally with the string encoders.
        compositeOutput.encodeStringElement(descriptor, 0, value.conversationStarter)
        compositeOutput.encodeStringElement(
            descriptor,
            1,
            value.responseContent,
        )
        compositeOutput.encodeStringElement(descriptor, 2, value.topic)
        // A null subtopic or intent is still written, as an explicit null, because these calls are
        // not guarded by a default check.
        compositeOutput.encodeNullableSerializableElement(
            descriptor,
            3,
            String.serializer(),
            value.subtopic,
        )
        compositeOutput.encodeNullableSerializableElement(
            descriptor,
            4,
            String.serializer(),
            value.intent,
        )
        // These are the same serializer lookups as in childSerializers, so lists written here
        // round-trip through deserialize.
        compositeOutput.encodeNullableSerializableElement(
            descriptor,
            5,
            ConversationStarterButton.childSerializers[5].value as KSerializer<List<String>>,
            value.roleLevel,
        )
        compositeOutput.encodeNullableSerializableElement(
            descriptor,
            6,
            ConversationStarterButton.childSerializers[6].value as KSerializer<List<String>>,
            value.careerStage,
        )
        // The form type is left out when it holds its default value.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.formType !=
            FormType.CONVERSATION_STARTER.dtoName
        ) {
            // shouldEncodeElementDefault lets the format force the default out, for example when
            // it is configured to encode defaults.
            compositeOutput.encodeStringElement(descriptor, 7, value.formType)
        }
        compositeOutput.endStructure(descriptor)
    }
}
