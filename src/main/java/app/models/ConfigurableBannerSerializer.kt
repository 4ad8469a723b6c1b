/*
 * Serializer for ConfigurableBannerKmp with four elements: id, display_text, visible and
 * short_text. serialize always writes id and visible, and writes the two nullable texts only when
 * they are non-null or the format asks for defaults to be written. deserialize takes elements in
 * whatever order the decoder yields them and sets a bit for each one it reads. It then rejects
 * input that lacks id or visible. childSerializers must list the element serializers in the same
 * index order as the addElement calls.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer

internal object ConfigurableBannerSerializer : GeneratedSerializer<ConfigurableBannerKmp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "co.zenrivel.zenrivel.shared.models.ConfigurableBannerKmp",
            this,
            4,
        ).also {
            // Element indexes 0 to 3 follow the order of these addElement calls, and serialize,
            // deserialize and childSerializers all refer to elements by these indexes.
            it.addElement("id", isOptional = false)
            // An optional element may be absent from the input, and deserialize then leaves that
            // field null.
            it.addElement("display_text", isOptional = true)
            it.addElement("visible", isOptional = false)
            it.addElement("short_text", isOptional = true)
        }

    override fun serialize(
        encoder: Encoder,
        value: ConfigurableBannerKmp,
    ) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        // A null display_text key is left out of the output unless the format's encodeDefaults
        // setting is on; a non-null text is always written.
        if (output.shouldEncodeElementDefault(descriptor, 1) ||
            value.displayText != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                1,
                StringSerializer,
                value.displayText,
            )
        }
        output.encodeBooleanElement(descriptor, 2, value.visible)
        if (output.shouldEncodeElementDefault(descriptor, 3) ||
            value.shortText != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                3,
                StringSerializer,
                value.shortText,
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ConfigurableBannerKmp {
        var localDescriptor = descriptor
        // Bit i of seen1 is set once element i has been read: 0x1 is id, 0x2 display_text, 0x4
        // visible and 0x8 short_text.
        var seen1 = 0
        var local0: String? = null
        var local1: String? = null
        // The false start value is never used, because a missing visible fails the required-field
        // check below.
        var local2 = false
        var local3: String? = null
        val composite = decoder.beginStructure(localDescriptor)
        var flag = true
        while (flag) {
            // Returns each index in input order, skips absent elements, and returns DECODE_DONE at
            // the end of the object.
            when (val index = composite.decodeElementIndex(localDescriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    flag = false
                }
                0 -> {
                    local0 = composite.decodeStringElement(localDescriptor, 0)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    local1 = composite.decodeNullableSerializableElement(localDescriptor, 1, StringSerializer, local1)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    local2 = composite.decodeBooleanElement(localDescriptor, 2)
                    seen1 = seen1 or 0x4
                }
                3 -> {
                    local3 = composite.decodeNullableSerializableElement(localDescriptor, 3, StringSerializer, local3)
                    seen1 = seen1 or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(localDescriptor)
        // 0x5 is 0x1 or 0x4, the required id and visible. For example, input with only id and
        // display_text gives seen1 = 0x3, and 0x3 and 0x5 = 0x1, so the check throws and reports
        // visible as missing.
        if (0x5 != (0x5 and seen1)) {
            throwMissingFieldException(seen1, 0x5, localDescriptor)
        }
        // local0!! cannot throw here, because bit 0x1 has already passed the required check.
        return ConfigurableBannerKmp(
            local0!!,
            local1,
            local2,
            local3,
        )
    }

    /**
     * The order must match the descriptor indexes, and the nullable wrappers mark the two optional
     * text elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            BooleanSerializer,
            StringSerializer.nullable,
        )
}
