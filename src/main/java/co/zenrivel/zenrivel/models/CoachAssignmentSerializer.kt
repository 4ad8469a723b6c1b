/*
 * Decodes a coach assignment from ten named elements and passes encoding to the plugin-generated
 * CoachAssignment serializer. Coach, user and links go to CoachSerializer, the SlimUser serializer
 * and CoachAssignmentLinksSerializer, while role_capabilities is read with an element serializer
 * borrowed from the generated serializer. deserialize stores each element in a local as the
 * decoder yields it, in any order, and sets its mask bit. It builds the result only after
 * endStructure has closed the object.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * File-private SlimUser serializer, shared by childSerializers and deserialize.
 */
private val SlimUserSerializer = SlimUser.serializer()

object CoachAssignmentSerializer : GeneratedSerializer<CoachAssignment> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor(
        CoachAssignment::class.java.name,
        this,
        10
    ).apply {
        addElement("id", false)
        addElement("ended", false)
        addElement("coach", false)
        addElement("user", false)
        addElement("role", false)
        addElement("specialty", false)
        addElement("specialist_vertical_key", false)
        // Marked optional, unlike every other key here, so input may leave out the unread count.
        addElement("user_unread_message_count", true)
        addElement("role_capabilities", false)
        addElement("links", false)
    }

    /**
     * Entry 8 comes from (CoachAssignment.serializer() as GeneratedSerializer<*>).childSerializers(), so encoding and decoding of
     * role_capabilities draw on the same table. The only z_2.c wrappers are on specialty and
     * specialist_vertical_key, the two elements read as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries must stay in descriptor index order, since entry n of the returned array serves
        // element n.
        val specialtySerializer = z_2.c(StringSerializer)
        val specialistVerticalKeySerializer = z_2.c(StringSerializer)
        return arrayOf(
            IntSerializer,
            BooleanSerializer,
            CoachSerializer,
            SlimUserSerializer,
            StringSerializer,
            specialtySerializer,
            specialistVerticalKeySerializer,
            IntSerializer,
            (CoachAssignment.serializer() as GeneratedSerializer<*>).childSerializers()[8],
            CoachAssignmentLinksSerializer
        )
    }

    override fun serialize(encoder: Encoder, obj: CoachAssignment) {
        // The plugin-generated serializer writes the same elements.
        CoachAssignment.serializer().serialize(encoder, obj)
    }

    override fun deserialize(decoder: Decoder): CoachAssignment {
        val localDesc = descriptor
        // Rebuilt on each decode; only entry 8 is used, cast below to a list serializer for
        // role_capabilities.
        val childSerializers = (CoachAssignment.serializer() as GeneratedSerializer<*>).childSerializers()
        val input = decoder.beginStructure(localDesc)
        // id, ended and the unread count start at 0 or false, and the rest start at null. A
        // placeholder reaches the constructor only when its key is absent.
        var id = 0
        var ended = false
        var coach: Coach? = null
        var user: SlimUser? = null
        var role: String? = null
        var specialty: String? = null
        var specialistVerticalKey: String? = null
        var unreadMessageCount = 0
        var roleCapabilities: List<Any?>? = null
        var links: CoachAssignment.Links? = null
        // bit n is set once element n has been read
        var mask = 0
        var done = false
        while (!done) {
            // -1 ends the loop; an index outside 0 to 9 raises UnknownFieldException.
            val index: Int = input.decodeElementIndex(localDesc)
            when (index) {
                -1 -> done = true
                0 -> {
                    // Bit n of mask equals 1 shl n, so element 9 sets 0x200 and reading all ten
                    // elements leaves 0x3FF.
                    mask = mask or 0x1
                    id = input.decodeIntElement(localDesc, 0)
                }
                1 -> {
                    mask = mask or 0x2
                    ended = input.decodeBooleanElement(localDesc, 1)
                }
                2 -> {
                    mask = mask or 0x4
                    // If the coach key repeats, the later read replaces the earlier one, which is
                    // passed in as previousValue.
                    coach = input.decodeSerializableElement(localDesc, 2, CoachSerializer, coach)
                }
                3 -> {
                    mask = mask or 0x8
                    user = input.decodeSerializableElement(localDesc, 3, SlimUserSerializer, user)
                }
                4 -> {
                    mask = mask or 0x10
                    role = input.decodeStringElement(localDesc, 4)
                }
                5 -> {
                    mask = mask or 0x20
                    // Read as nullable, so an explicit null leaves specialty null while still
                    // setting bit 0x20.
                    specialty = input.decodeNullableSerializableElement(localDesc, 5, StringSerializer, specialty)
                }
                6 -> {
                    mask = mask or 0x40
                    specialistVerticalKey = input.decodeNullableSerializableElement(localDesc, 6, StringSerializer, specialistVerticalKey)
                }
                7 -> {
                    mask = mask or 0x80
                    unreadMessageCount = input.decodeIntElement(localDesc, 7)
                }
                8 -> {
                    mask = mask or 0x100
                    roleCapabilities = input.decodeSerializableElement(localDesc, 8, childSerializers.get(8) as KSerializer<List<Any?>>, roleCapabilities)
                }
                9 -> {
                    mask = mask or 0x200
                    // Read with the non-nullable call, while the next_appointment inside it may be
                    // null.
                    links = input.decodeSerializableElement(localDesc, 9, CoachAssignmentLinksSerializer, links)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDesc)
        // Arguments follow indexes 0 to 9. The mask is not consulted, so required keys are
        // enforced only where a local is dereferenced: input lacking coach, user, role,
        // role_capabilities or links throws NullPointerException at the matching !!.
        return CoachAssignment(id, ended, coach!!, user!!, role!!, specialty, specialistVerticalKey, unreadMessageCount, roleCapabilities!! as List<String>, links!!)
    }
}
