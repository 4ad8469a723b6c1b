/*
 * Decodes a coach record of twelve elements and passes encoding to the plugin-generated Coach
 * serializer. Every element is marked optional, so any subset of keys, including an empty object,
 * yields a Coach. The three counts are read as plain ints, the avatar through AvatarSerializer,
 * the links through CoachLinksSerializer, and the remaining text fields as nullable strings.
 * CoachAssignmentSerializer uses this object for its coach element.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CoachSerializer : GeneratedSerializer<Coach> {
    /**
     * The element order here fixes the indexes used by childSerializers and by the when branches
     * in deserialize.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor(
        Coach::class.java.name,
        this,
        12
    ).apply {
        // All twelve keys carry the optional flag, so decoding requires none of them.
        addElement("id", true)
        addElement("first_name", true)
        addElement("last_name", true)
        addElement("name", true)
        addElement("time_zone", true)
        addElement("company_name", true)
        addElement("completed_appointments_count", true)
        addElement("avatar", true)
        addElement("appointments_count", true)
        addElement("suffix", true)
        addElement("title", true)
        addElement("links", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each field read as nullable in deserialize gets a z_2.c entry; the ints at indexes 0, 6
        // and 8 use IntSerializer directly, in line with their decodeIntElement reads.
        val firstNameSerializer = z_2.c(StringSerializer)
        val lastNameSerializer = z_2.c(StringSerializer)
        val nameSerializer = z_2.c(StringSerializer)
        val timeZoneSerializer = z_2.c(StringSerializer)
        val companyNameSerializer = z_2.c(StringSerializer)
        val avatarSerializer = z_2.c(AvatarSerializer)
        val suffixSerializer = z_2.c(StringSerializer)
        val titleSerializer = z_2.c(StringSerializer)
        // Nested links use CoachLinksSerializer, whose own required keys still apply whenever
        // links is present.
        val linksSerializer = z_2.c(CoachLinksSerializer)
        return arrayOf(
            IntSerializer,
            firstNameSerializer,
            lastNameSerializer,
            nameSerializer,
            timeZoneSerializer,
            companyNameSerializer,
            IntSerializer,
            avatarSerializer,
            IntSerializer,
            suffixSerializer,
            titleSerializer,
            linksSerializer
        )
    }

    override fun serialize(encoder: Encoder, obj: Coach) {
        // The plugin-generated serializer writes the same elements.
        Coach.serializer().serialize(encoder, obj)
    }

    override fun deserialize(decoder: Decoder): Coach {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)
        // Int fields start at 0 and the others at null. A placeholder reaches the constructor when
        // its key is absent.
        var id = 0
        var firstName: String? = null
        var lastName: String? = null
        var name: String? = null
        var timeZone: String? = null
        var companyName: String? = null
        var completedAppointmentsCount = 0
        var avatar: Avatar? = null
        var appointmentsCount = 0
        var suffix: String? = null
        var title: String? = null
        var links: Coach.Links? = null
        // bit n is set once element n has been read
        var mask = 0
        var done = false
        while (!done) {
            // -1 ends the loop; indexes 0 to 11 map to the branches below, and any other index
            // throws UnknownFieldException.
            val index: Int = input.decodeElementIndex(localDesc)
            when (index) {
                -1 -> done = true
                0 -> {
                    mask = mask or 0x1
                    // A repeated key is read again and the later value wins; the mask only records
                    // that index 0 appeared.
                    id = input.decodeIntElement(localDesc, 0)
                }
                1 -> {
                    mask = mask or 0x2
                    // firstName, lastName and name are read independently; nothing here derives
                    // name from the other two.
                    firstName = input.decodeNullableSerializableElement(localDesc, 1, StringSerializer, firstName)
                }
                2 -> {
                    mask = mask or 0x4
                    lastName = input.decodeNullableSerializableElement(localDesc, 2, StringSerializer, lastName)
                }
                3 -> {
                    mask = mask or 0x8
                    name = input.decodeNullableSerializableElement(localDesc, 3, StringSerializer, name)
                }
                4 -> {
                    mask = mask or 0x10
                    timeZone = input.decodeNullableSerializableElement(localDesc, 4, StringSerializer, timeZone)
                }
                5 -> {
                    mask = mask or 0x20
                    companyName = input.decodeNullableSerializableElement(localDesc, 5, StringSerializer, companyName)
                }
                6 -> {
                    mask = mask or 0x40
                    // Read as an Int directly, so the count is 0 only when the key is absent or
                    // the input gives 0.
                    completedAppointmentsCount = input.decodeIntElement(localDesc, 6)
                }
                7 -> {
                    mask = mask or 0x80
                    // The current avatar is passed as previousValue, so a repeated avatar key is
                    // read with the earlier value available to AvatarSerializer.
                    avatar = input.decodeNullableSerializableElement(localDesc, 7, AvatarSerializer, avatar)
                }
                8 -> {
                    mask = mask or 0x100
                    appointmentsCount = input.decodeIntElement(localDesc, 8)
                }
                9 -> {
                    mask = mask or 0x200
                    suffix = input.decodeNullableSerializableElement(localDesc, 9, StringSerializer, suffix)
                }
                10 -> {
                    mask = mask or 0x400
                    title = input.decodeNullableSerializableElement(localDesc, 10, StringSerializer, title)
                }
                11 -> {
                    mask = mask or 0x800
                    // A links value of null leaves links null, the same result as an absent key.
                    links = input.decodeNullableSerializableElement(localDesc, 11, CoachLinksSerializer, links)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDesc)
        // The mask is not consulted. For example, input with only id 7 sets mask to 0x1 and
        // returns Coach(7, null, null, null, null, null, 0, null, 0, null, null, null).
        return Coach(id, firstName, lastName, name, timeZone, companyName, completedAppointmentsCount, avatar, appointmentsCount, suffix, title, links)
    }
}
