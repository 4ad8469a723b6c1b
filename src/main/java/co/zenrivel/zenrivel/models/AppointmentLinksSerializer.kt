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

/**
 * Private to this file, so the same names can be declared again in the other serializer files
 * without clashing. Each serializer is looked up once, and the decode branches and
 * childSerializers share that one instance.
 */
private val LinkSerializer = Link.serializer()
private val ReqLinkSerializer = ReqLink.serializer()

/**
 * Decodes Appointment.Links with hand-written branches for its seven elements. Encoding goes to
 * the model's own serializer.
 */
object AppointmentLinksSerializer: GeneratedSerializer<Appointment.Links> {
    // Element indexes 0 to 6 follow the addElement order below. Those are the numbers that
    // decodeElementIndex returns and that the when branches match. The flag passed to addElement
    // marks the element as optional, and only call and start_call are flagged true.
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Appointment.Links", this, 7).apply {
            addElement("self", false)
            addElement("call", true)
            addElement("start_call", true)
            addElement("post_session_member_assessment", false)
            addElement("pre_session_who_5_assessment", false)
            addElement("coach_assignment", false)
            addElement("coach", false)
        }

    // Reads keys in whatever order the input has them until DECODE_DONE arrives, then builds
    // Links. If self (index 0) or coach (index 6) never arrives, its !! throws a
    // NullPointerException. Absent elements 1 to 5 simply stay null.
    override fun deserialize(decoder: Decoder): Appointment.Links {
        val dec = decoder.beginStructure(descriptor)
        // One bit per decoded element.
        var seen: Int = 0
        var local0: ReqLink? = null
        var local1: Link? = null
        var local2: Link? = null
        var local3: Link? = null
        var local4: Link? = null
        var local5: Link? = null
        var local6: Link? = null
        var read: Boolean = true
        // Each pass handles one key present in the input, so the branches run in input order, not
        // descriptor order. An index outside 0..6 throws UnknownFieldException.
        while(read) {
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    read = false
                }
                0 -> {
                    local0 = dec.decodeSerializableElement(descriptor, index, ReqLinkSerializer, local0)
                    seen = seen or 1
                }
                1 -> {
                    // Elements 1 to 5 use the nullable decode, so an explicit null in the input
                    // leaves the local null, just as an absent key does.
                    local1 = dec.decodeNullableSerializableElement(descriptor, index, LinkSerializer, local1)
                    seen = seen or 2
                }
                2 -> {
                    local2 = dec.decodeNullableSerializableElement(descriptor, index, LinkSerializer, local2)
                    seen = seen or 4
                }
                3 -> {
                    local3 = dec.decodeNullableSerializableElement(descriptor, index, LinkSerializer, local3)
                    seen = seen or 8
                }
                4 -> {
                    local4 = dec.decodeNullableSerializableElement(descriptor, index, LinkSerializer, local4)
                    // Each bit is 1 shl index. Index 4 therefore sets 0x10, and an object with all
                    // seven keys gives 0x7F.
                    seen = seen or 0x10
                }
                5 -> {
                    local5 = dec.decodeNullableSerializableElement(descriptor, index, LinkSerializer, local5)
                    seen = seen or 0x20
                }
                6 -> {
                    // Unlike elements 1 to 5, coach is decoded with the non-null Link serializer.
                    local6 = dec.decodeSerializableElement(descriptor, index, LinkSerializer, local6)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure only after DECODE_DONE, so the decoder is past the object before
        // Links is built.
        dec.endStructure(descriptor)
        return Appointment.Links(local0!!, local1, local2, local3, local4, local5, local6!!)
    }

    // Supplies one serializer per element in descriptor index order. It must line up with the
    // addElement calls: ReqLink at 0, nullable Link at 1 to 5, and plain Link at 6.
    override fun childSerializers(): Array<KSerializer<*>> {
        val linkSerializer = LinkSerializer.nullable
        return arrayOf<KSerializer<*>>(ReqLinkSerializer, linkSerializer, linkSerializer, linkSerializer, linkSerializer, linkSerializer, LinkSerializer)
    }

    override fun serialize(encoder: Encoder, value: Appointment.Links) {
        // The plugin-generated serializer writes the same elements.
        Appointment.Links.serializer().serialize(encoder, value)
    }
}
