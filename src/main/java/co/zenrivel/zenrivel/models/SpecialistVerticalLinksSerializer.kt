/*
 * A kotlinx.serialization serializer for SpecialistVertical.Links built on the library's internal
 * GeneratedSerializer and PluginGeneratedSerialDescriptor. The file-level suppressions and opt-ins
 * are there to reach these internal declarations. Decoding reads one element,
 * new_coach_matching_assessment, as a Link and records its presence in a bitmask. Encoding is
 * handed to the class's own serializer().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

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

/**
 * Created once when the file loads and shared by deserialize and childSerializers.
 */
private val LinkSerializer = Link.serializer()

@OptIn(InternalSerializationApi::class)
object SpecialistVerticalLinksSerializer: GeneratedSerializer<SpecialistVertical.Links> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.SpecialistVertical.Links", this, 1).apply {
                // Passing false marks the element as not optional, so the descriptor reports it as
                // required; the name must match the input key exactly.
                addElement("new_coach_matching_assessment", false)
            }

    override fun deserialize(decoder: Decoder): SpecialistVertical.Links {
        var bitMask0 = 0
        var field0: Link? = null
        val input = decoder.beginStructure(descriptor)
        // decodeElementIndex yields element indices until DECODE_DONE. Passing field0 as the
        // previous value means a repeated key decodes again on top of the earlier result, and any
        // index other than 0 throws UnknownFieldException.
        loop@ while (true) {
            val it = input.decodeElementIndex(descriptor)
            when (it) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    field0 = input.decodeSerializableElement(descriptor, 0, LinkSerializer, field0)
                    bitMask0 = bitMask0 or 0x1
                }
                else -> throw UnknownFieldException(it)
            }
        }
        input.endStructure(descriptor)
        // the single element is required
        if ((bitMask0 and 0x1) != 0x1) throwMissingFieldException(bitMask0, 0x1, descriptor)
        return SpecialistVertical.Links(
                field0!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                LinkSerializer)
    }

    // Encoding follows whatever SpecialistVertical.Links.serializer() writes, while decoding
    // follows the rules in this object.
    override fun serialize(encoder: Encoder, value: SpecialistVertical.Links) {
        // The plugin-generated serializer writes the same elements.
        SpecialistVertical.Links.serializer().serialize(encoder, value)
    }
}
