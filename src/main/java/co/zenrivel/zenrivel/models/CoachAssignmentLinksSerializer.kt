/*
 * Decodes the links object of a coach assignment by hand, reading its single element
 * next_appointment as a nullable Link, and passes encoding to the plugin-generated
 * CoachAssignment.Links serializer. CoachAssignmentSerializer uses this object for its links
 * element. deserialize builds the result only after endStructure has closed the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import com.google.android.gms.internal.mlkit_vision_common.z_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * File-private, so the same name in the other serializer files refers to each file's own copy.
 */
private val LinkSerializer = Link.serializer()

object CoachAssignmentLinksSerializer : GeneratedSerializer<CoachAssignment.Links> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor(
        "co.zenrivel.zenrivel.models.CoachAssignment.Links",
        this,
        1
    ).apply {
        // The true flag marks the key as optional, so input without next_appointment still
        // decodes.
        addElement("next_appointment", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One entry per descriptor element, in index order.
        return arrayOf(z_2.c(LinkSerializer))
    }

    override fun serialize(encoder: Encoder, obj: CoachAssignment.Links) {
        // The plugin-generated serializer writes the same elements.
        CoachAssignment.Links.serializer().serialize(encoder, obj)
    }

    override fun deserialize(decoder: Decoder): CoachAssignment.Links {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)
        var nextAppointment: Link? = null
        // bit n is set once element n has been read
        var mask = 0x0
        var done = false
        while (!done) {
            // Returns -1 once the object has no more elements; any index other than -1 or 0 throws
            // UnknownFieldException below.
            val index: Int = input.decodeElementIndex(localDesc)
            when (index) {
                -1 -> done = true
                0 -> {
                    mask = mask or 0x1
                    nextAppointment = input.decodeNullableSerializableElement(localDesc, 0, LinkSerializer, nextAppointment)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDesc)
        // mask is 0x1 whenever the key appeared, even with a null value, and 0 when the key was
        // absent; both cases give a null nextAppointment.
        return CoachAssignment.Links(nextAppointment)
    }
}
