/*
 * Converts GroupCoachingSeries to and from a twelve-element structure, nine required and the last
 * three optional. serialize defers to the model's write method inside beginStructure and
 * endStructure. deserialize reads element indices in whatever order the input gives them and
 * decodes each into a local variable with the matching serializer. It sets that element's bit in a
 * mask and passes the mask plus all values to the constructor. childSerializers lists one
 * serializer per element in descriptor order, the same ones the decode calls use.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.GroupCoachingCurriculum
import co.zenrivel.zenrivel.models.GroupCoachingCurriculumSerializer
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.models.Links
import co.zenrivel.zenrivel.models.RegistrationStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.serialization2.DateSerializer
import java.util.Date

object GroupCoachingSeriesSerializer : GeneratedSerializer<GroupCoachingSeries> {
    /**
     * Element indices follow addElement order, from id at 0 to short_assessments_enabled at 11,
     * and each index also selects a bit: index n sets bit 1 shl n.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GroupCoachingSeries", this, 12).apply {
            addElement("id", false)
            addElement("seat_capacity", false)
            addElement("links", false)
            addElement("intervention_type", false)
            addElement("registration_status", false)
            addElement("registration_end", false)
            addElement("open_for_registration", false)
            addElement("registered_cohort_first_session_starts_at", false)
            addElement("group_coaching_curriculum", false)

            // Optional elements
            addElement("group_coaching_cohorts", true)
            addElement("weekly_cadence", true)
            addElement("short_assessments_enabled", true)
        }

    override fun serialize(encoder: Encoder, value: GroupCoachingSeries) {
        val composite = encoder.beginStructure(descriptor)
        GroupCoachingSeries.`write$Self$core_release`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GroupCoachingSeries {
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = GroupCoachingSeries.lazySerializers

        // Local variables for all properties
        var groupCoachingCurriculum: GroupCoachingCurriculum? = null
        var groupCoachingCohorts: List<*>? = null
        var links: Links? = null
        var interventionType: InterventionType? = null
        var registrationStatus: RegistrationStatus? = null
        var registrationEnd: Date? = null
        var registeredCohortFirstSessionStartsAt: Date? = null
        // Bit mask of the elements read from the input
        var seen = 0
        // Primitive elements start at 0 or false, so an absent optional such as weekly_cadence
        // reaches the constructor as 0 with its bit 0x400 clear.
        var id = 0
        var seatCapacity = 0
        var openForRegistration = false
        var weeklyCadence = 0
        var shortAssessmentsEnabled = false

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    id = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    seatCapacity = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // Passing links as the old value means a repeated links key is decoded against
                    // the earlier one rather than from scratch.
                    links = composite.decodeSerializableElement(descriptor, 2, LinksSerializer, links)
                    seen = seen or 4
                }
                3 -> {
                    // Serializers for these elements come from the model's lazySerializers at the
                    // same index as the element, and the untyped result is cast back to the
                    // property type.
                    interventionType = composite.decodeSerializableElement(
                        descriptor, 3, lazySerializers[3].value, interventionType
                    ) as InterventionType?
                    seen = seen or 8
                }
                4 -> {
                    registrationStatus = composite.decodeSerializableElement(
                        descriptor, 4, lazySerializers[4].value, registrationStatus
                    ) as RegistrationStatus?
                    seen = seen or 0x10
                }
                5 -> {
                    // registration_end goes through the non-nullable decode call while index 7
                    // uses the nullable one, matching the plain and .nullable Date entries in
                    // childSerializers.
                    registrationEnd = composite.decodeSerializableElement(descriptor, 5, DateSerializer.instance, registrationEnd)
                    seen = seen or 0x20
                }
                6 -> {
                    openForRegistration = composite.decodeBooleanElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    // The nullable call lets this date be explicitly null; bit 0x80 is set either
                    // way, so the mask records presence, not a non-null value.
                    registeredCohortFirstSessionStartsAt = composite.decodeNullableSerializableElement(
                        descriptor, 7, DateSerializer.instance, registeredCohortFirstSessionStartsAt
                    )
                    seen = seen or 0x80
                }
                8 -> {
                    groupCoachingCurriculum = composite.decodeSerializableElement(
                        descriptor, 8, GroupCoachingCurriculumSerializer, groupCoachingCurriculum
                    )
                    seen = seen or 0x100
                }
                9 -> {
                    // The list is typed only as List<*> here; its element type comes from
                    // lazySerializers[9].
                    groupCoachingCohorts = composite.decodeSerializableElement(
                        descriptor, 9, lazySerializers[9].value, groupCoachingCohorts
                    ) as List<*>?
                    seen = seen or 0x200
                }
                10 -> {
                    weeklyCadence = composite.decodeIntElement(descriptor, 10)
                    seen = seen or 0x400
                }
                11 -> {
                    shortAssessmentsEnabled = composite.decodeBooleanElement(descriptor, 11)
                    seen = seen or 0x800
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // The mask then goes first to the constructor: input with only the nine required elements
        // yields 0x1FF, and adding weekly_cadence gives 0x5FF.
        composite.endStructure(descriptor)

        // Construct the object with all collected properties
        return GroupCoachingSeries(
            seen,
            id,
            seatCapacity,
            links,
            interventionType,
            registrationStatus,
            registrationEnd,
            openForRegistration,
            registeredCohortFirstSessionStartsAt,
            groupCoachingCurriculum,
            groupCoachingCohorts,
            weeklyCadence,
            shortAssessmentsEnabled,
            null
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = GroupCoachingSeries.lazySerializers
        // Positions must mirror the descriptor, which takes each element's descriptor from this
        // array by index, so adding an element means changing this list, the addElement calls and
        // the deserialize cases together.
        return arrayOf(
            IntSerializer,
            IntSerializer,
            LinksSerializer,
            lazySerializers[3].value,
            lazySerializers[4].value,
            DateSerializer.instance,
            BooleanSerializer,
            DateSerializer.instance.nullable,
            GroupCoachingCurriculumSerializer,
            lazySerializers[9].value,
            IntSerializer,
            BooleanSerializer
        )
    }
}
