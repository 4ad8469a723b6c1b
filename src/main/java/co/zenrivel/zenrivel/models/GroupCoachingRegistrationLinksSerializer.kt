// The plugin's descriptor and exception types are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * File-private copies shared by the decode branches and childSerializers, so each serializer is
 * fetched once.
 */
private val LinkSerializer = Link.serializer()
private val ReqLinkSerializer = ReqLink.serializer()

/**
 * Decodes GroupCoachingRegistration.Links, in which self is required and the three assessment and
 * report links are optional.
 */
object GroupCoachingRegistrationLinksSerializer: GeneratedSerializer<GroupCoachingRegistration.Links> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GroupCoachingRegistration.Links", this, 4).apply {
            // Index 0 is the only element flagged non-optional, and it is the only one checked in
            // seen after the loop.
            addElement("self", false)
            addElement("intake_assessment", true)
            addElement("exit_report", true)
            addElement("exit_assessment", true)
        }

    // Collects up to four links in any input order. It then checks that self arrived before
    // building the model.
    override fun deserialize(decoder: Decoder): GroupCoachingRegistration.Links {
        val dec = decoder.beginStructure(descriptor)
        // One bit per decoded element.
        var seen: Int = 0
        var local0: ReqLink? = null
        var local1: Link? = null
        var local2: Link? = null
        var local3: Link? = null
        var read: Boolean = true
        while(read) {
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    read = false
                }
                0 -> {
                    // Decoded with the non-null ReqLink serializer, unlike the three Link elements
                    // that follow.
                    local0 = dec.decodeSerializableElement(descriptor, index, ReqLinkSerializer, local0)
                    seen = seen or 1
                }
                1 -> {
                    // Indexes 1 to 3 accept an explicit null. An absent key and a null value both
                    // leave the local null.
                    local1 = dec.decodeNullableSerializableElement(descriptor, index, LinkSerializer, local1)
                    seen = seen or 2
                }
                2 -> {
                    local2 = dec.decodeNullableSerializableElement(descriptor, index, LinkSerializer, local2)
                    seen = seen or 4
                }
                3 -> {
                    local3 = dec.decodeNullableSerializableElement(descriptor, index, LinkSerializer, local3)
                    // Index 3 sets 8, so an object with all four keys gives seen = 0xF.
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Ends the structure before the required-field check, so the whole object has been
        // consumed when the check runs.
        dec.endStructure(descriptor)
        // Tests bit 0 only. Example: input holding just intake_assessment gives seen = 2, and 2
        // and 1 = 0, so throwMissingFieldException fires and names self from the descriptor before
        // the !! is reached.
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, descriptor)
        // Once bit 0 is set, local0 holds a decoded ReqLink.
        return GroupCoachingRegistration.Links(local0!!, local1, local2, local3)
    }

    // The order must match the descriptor: ReqLink for self, then nullable Link for indexes 1 to
    // 3.
    override fun childSerializers(): Array<KSerializer<*>> {
        val linkSerializer = LinkSerializer.nullable
        return arrayOf<KSerializer<*>>(ReqLinkSerializer, linkSerializer, linkSerializer, linkSerializer)
    }

    override fun serialize(encoder: Encoder, value: GroupCoachingRegistration.Links) {
        // The plugin-generated serializer writes the same elements.
        GroupCoachingRegistration.Links.serializer().serialize(encoder, value)
    }
}
