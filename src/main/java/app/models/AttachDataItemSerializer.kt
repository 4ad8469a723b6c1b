/*
 * Reads and writes AttachDataItem as a structure with one element, buttonGroups, whose value is a
 * nullable list of button groups. Decoding loops over the element indices the format reports,
 * stores the list and sets bit 0x1 in a presence mask. After the structure ends, a missing element
 * raises a missing-field error. Encoding always writes the element, null included.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The list serializer is a list of ButtonGroupSerializer. The descriptor, decoding and encoding all
 * use that one entry.
 */
@OptIn(InternalSerializationApi::class)
object AttachDataItemSerializer : GeneratedSerializer<AttachDataItem> {
    /**
     * One element at index 0. The false flag marks it as not optional, which the mask check in
     * deserialize enforces.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.AttachDataItem", this, 1).apply {
            addElement("buttonGroups", false)
        }

    /**
     * Wrapping the list serializer in nullable lets the element carry null as well as a list.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListSerializer(ButtonGroupSerializer).nullable
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AttachDataItem {
        // Bit mask of the elements seen; bit 0x1 stands for buttonGroups.
        var code: Int
        var buttonGroupsHolder: List<ButtonGroup>? = null
        code = 0
        val decoder1 = decoder.beginStructure(descriptor)
        decodingLoop@ while (true) {
            when (val elementIndex = decoder1.decodeElementIndex(descriptor)) {
                0 -> {
                    // An explicit null still sets bit 0x1, so null is told apart from absent.
                    buttonGroupsHolder = decoder1.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ListSerializer(ButtonGroupSerializer),
                        buttonGroupsHolder,
                    )
                    code = code or 0x1
                }

                // Any index other than 0 or DECODE_DONE is rejected rather than skipped.
                CompositeDecoder.DECODE_DONE -> break@decodingLoop
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        decoder1.endStructure(descriptor)
        // Example: input with no buttonGroups key leaves code at 0, and since 0 != 0x1 the call
        // throws.
        if (code != 0x1) throwMissingFieldException(code, 0x1, descriptor)
        return AttachDataItem(
            buttonGroups = buttonGroupsHolder
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AttachDataItem) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Written even when null, so the output always has the key the decoder requires.
        compositeOutput.encodeNullableSerializableElement(
            descriptor,
            0,
            ListSerializer(ButtonGroupSerializer),
            value.buttonGroups
        )
        compositeOutput.endStructure(descriptor)
    }
}
