// The plugin's descriptor and exception types are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Decodes GroupCoachingRegistration, an integer id plus a nested Links object. Both elements are
 * required, and the seen mask checks them.
 */
object GroupCoachingRegistrationSerializer: GeneratedSerializer<GroupCoachingRegistration> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GroupCoachingRegistration", this, 2).apply {
            // Both elements are flagged non-optional. That matches the mask of 3 tested after the
            // loop.
            addElement("id", false)
            addElement("links", false)
        }

    override fun deserialize(decoder: Decoder): GroupCoachingRegistration {
        val dec = decoder.beginStructure(descriptor)
        // One bit per decoded element.
        var seen: Int = 0
        // The id local starts at 0 rather than null, so a missing id could not be caught by a !!.
        // The seen mask below is what catches it.
        var local0: kotlin.Int = 0
        var local1: GroupCoachingRegistration.Links? = null
        var read: Boolean = true
        while(read) {
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    read = false
                }
                0 -> {
                    // Read straight into the primitive with decodeIntElement, with no serializer
                    // object involved.
                    local0 = dec.decodeIntElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    // Goes through GroupCoachingRegistrationLinksSerializer, so its own check that
                    // self is present also applies here.
                    local1 = dec.decodeSerializableElement(descriptor, index, GroupCoachingRegistrationLinksSerializer, local1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Infix and binds tighter than !=, so this reads (seen and 3) != 3. Example: {"id": 5}
        // gives seen = 1, and 1 and 3 = 1, so the call throws for the missing links before the !!
        // is reached.
        if (seen and 3 != 3) throwMissingFieldException(seen, 3, descriptor)
        return GroupCoachingRegistration(local0, local1!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Int.serializer at index 0 matches the decodeIntElement call. The nested Links serializer
        // sits at index 1.
        return arrayOf<KSerializer<*>>(Int.serializer(), GroupCoachingRegistrationLinksSerializer)
    }

    override fun serialize(encoder: Encoder, value: GroupCoachingRegistration) {
        // The plugin-generated serializer writes the same elements.
        GroupCoachingRegistration.serializer().serialize(encoder, value)
    }
}
