/*
 * Serializer for StandardButton in which displayContent and responseContent are required and
 * formType is optional. serialize leaves out formType when it equals the BUTTON default, unless
 * the format asks for defaults. deserialize collects elements in any order and checks both
 * required bits. It then rebuilds the button through the internal constructor and puts the default
 * back when formType was absent. formType is not in the primary constructor, so the internal
 * constructor is what carries the decoded value.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.models.Button2.FormType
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

internal object StandardButtonSerializer : GeneratedSerializer<StandardButton> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "co.zenrivel.zenrivel.shared.models.StandardButton",
            this,
            3,
        ).also {
            it.addElement("displayContent", isOptional = false)
            it.addElement("responseContent", isOptional = false)
            // Optional, so input without formType still decodes and gets the BUTTON default.
            it.addElement("formType", isOptional = true)
        }

    override fun serialize(
        encoder: Encoder,
        value: StandardButton,
    ) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.displayContent)
        output.encodeStringElement(descriptor, 1, value.responseContent)
        // For example, a button whose formType equals FormType.BUTTON.dtoName is written with only
        // two keys, while any other formType adds a third key.
        if (output.shouldEncodeElementDefault(descriptor, 2) ||
            value.formType != FormType.BUTTON.dtoName
        ) {
            output.encodeStringElement(descriptor, 2, value.formType)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): StandardButton {
        var localDescriptor = descriptor
        // Bits 0x1, 0x2 and 0x4 mark displayContent, responseContent and formType as read.
        var seen1 = 0
        var local0: String? = null
        var local1: String? = null
        // Stays null when formType is absent, and the fallback in the return then supplies the
        // default.
        var local2: String? = null
        val composite = decoder.beginStructure(localDescriptor)
        var flag = true
        while (flag) {
            // Elements arrive in input order until DECODE_DONE; an unknown index throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(localDescriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    flag = false
                }
                0 -> {
                    local0 = composite.decodeStringElement(localDescriptor, 0)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    local1 = composite.decodeStringElement(localDescriptor, 1)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    local2 = composite.decodeStringElement(localDescriptor, 2)
                    seen1 = seen1 or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(localDescriptor)
        // displayContent and responseContent are required
        if ((seen1 and 0x3) != 0x3) {
            // For example, input holding displayContent and formType gives seen1 = 0x5, and 0x5
            // and 0x3 = 0x1, so the exception reports responseContent as missing.
            throwMissingFieldException(seen1, 0x3, descriptor)
        }
        // The internal three-argument constructor is needed here, because the primary constructor
        // would always reset formType to the default.
        return StandardButton(
            local0!!,
            local1!!,
            local2 ?: FormType.BUTTON.dtoName,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One StringSerializer serves all three string elements, in descriptor index order.
        val serializer = StringSerializer
        return arrayOf(
            serializer,
            serializer,
            serializer,
        )
    }
}
