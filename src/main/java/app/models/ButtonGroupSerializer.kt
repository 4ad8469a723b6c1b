/*
 * Reads and writes ButtonGroup as a two-element structure, buttons then groupName, and both are
 * required. The descriptor is built once in init. Deserialize loops over element indices until the
 * decoder signals the end, records each field it sees in a bitmask, and fails if either field is
 * missing. The buttons list serializer is shared with ButtonGroup's companion array, so that array
 * and the descriptor's element order must stay in step.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ButtonGroupSerializer : GeneratedSerializer<ButtonGroup> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ButtonGroup", this, 2)
        serialDescriptor.addElement("buttons", false)
        serialDescriptor.addElement("groupName", false)
        this.descriptor = serialDescriptor
    }

    public override fun deserialize(decoder: Decoder): ButtonGroup {
        val descriptor: SerialDescriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        // Slot 0 is lazy, so its value is built on first use and then reused; slot 1 is null
        // because groupName uses the plain String serializer.
        val childSerializers: Array<Lazy<KSerializer<*>>?> = ButtonGroup.childSerializers
        var buttons: List<*>? = null
        var flag: Boolean = true
        // Bitmask of seen elements: bit 1 for buttons, bit 2 for groupName.
        var i: Int = 0
        var groupName: String? = null
        while (flag) {
            // -1 is the decoder's end-of-structure signal; any index other than 0 or 1 throws
            // UnknownFieldException.
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        throw UnknownFieldException(decodeElementIndex)
                    }
                    groupName = beginStructure.decodeStringElement(descriptor, 1)
                    i = i or 2
                } else {
                    buttons = beginStructure.decodeSerializableElement<List<*>>(
                        descriptor,
                        0,
                        childSerializers[0]!!.value as DeserializationStrategy<List<*>>,
                        buttons
                    ) as List<Button2>
                    i = i or 1
                }
            } else {
                flag = false
            }
        }
        beginStructure.endStructure(descriptor)
        // Both bits must be set. With only groupName present, i is 2, and 2 and 3 gives 2, not 3,
        // so the missing-field exception lists buttons.
        if (3 != (i and 3)) {
            throwMissingFieldException(i, 3, descriptor)
        }
        return ButtonGroup(buttons = buttons as List<Button2>, groupName = groupName!!)
    }

    /**
     * Order matches the descriptor: index 0 is buttons, index 1 is groupName.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ButtonGroup.childSerializers[0]!!.value,
        String.serializer() as KSerializer<*>
    )

    public override fun serialize(encoder: Encoder, value: ButtonGroup) {
        val descriptor = this.descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        beginStructure.encodeSerializableElement(
            descriptor,
            0,
            ButtonGroup.childSerializers[0]!!.value as SerializationStrategy<List<Button2>>,
            value.buttons
        )
        beginStructure.encodeStringElement(descriptor, 1, value.groupName)
        beginStructure.endStructure(descriptor)
    }
}
