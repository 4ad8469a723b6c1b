/*
 * Decodes an Appointment from seventeen named elements and encodes it by handing the value to
 * Appointment.serializer(). The descriptor fixes each element's name, index and optional flag.
 * deserialize reads elements in whatever order the decoder reports them and records each one as a
 * bit in a mask. It then checks the required bits before building the Appointment.
 * childSerializers lists one serializer per index in descriptor order and takes the list
 * serializers at indexes 4 to 6 from Appointment.serializer(). Adding or reordering an element
 * means changing the descriptor, the when branches, the masks, childSerializers and the
 * constructor call together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import app.serialization2.DateSerializer
import java.util.Date

/**
 * 17 elements. Their order in the descriptor fixes each index used below and in childSerializers.
 */
internal object AppointmentSerializer : GeneratedSerializer<Appointment> {
    /**
     * A true second argument to addElement marks the element optional. The eight elements added
     * with false are exactly the ones whose bits deserialize requires, so the two lists must stay
     * in step.
     */
    public override val descriptor: SerialDescriptor =
        object: PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Appointment", this, 17) {
            init {
                addElement("id", true)
                addElement("starts_at", false)
                addElement("ends_at", false)
                addElement("complete", true)
                addElement("recurring_conflicts", true)
                addElement("recurring_conflict_details", true)
                addElement("recurring_scheduled", true)
                addElement("recurring", true)
                addElement("requested_weekly_interval", true)
                addElement("who5_eligible", false)
                addElement("connect_appointment_type", false)
                addElement("links", false)
                addElement("creator", false)
                addElement("participant", false)
                addElement("requested_length", false)
                addElement("ical_uid", true)
                addElement("call_id", true)
            }
        }
    public override fun deserialize(decoder: Decoder): Appointment {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Fetched on every call so that indexes 4, 5 and 6 can reuse the list serializers from
        // Appointment.serializer(); only those three entries are read here.
        val childSerializers: Array<KSerializer<*>> = (Appointment.serializer() as GeneratedSerializer<*>).childSerializers()
        // Bit mask of the elements seen, one bit per index (1 shl index): id sets 1, starts_at 2
        // and ends_at 4, up to call_id at 65536.
        var local: Int = 0
        // decodeElementIndex returns the next element's index, or -1
        // (CompositeDecoder.DECODE_DONE) once the structure is exhausted. Any other value outside
        // 0 to 16 ends in UnknownFieldException.
        var index: Int = composite.decodeElementIndex(descriptor)
        // Optional elements that stay absent keep these defaults: id 0, complete and recurring
        // false, and the nullable fields null.
        var id: Int = 0
        var startsAt: Date? = null
        var endsAt: Date? = null
        var complete: Boolean = false
        // The three lists stay null until they are decoded; orEmpty in the constructor call turns
        // an absent list into an empty one.
        var recurringConflicts: List<Appointment>? = null
        var recurringConflictDetails: List<Appointment.RecurringConflictDetails>? = null
        var recurringScheduledDates: List<Date>? = null
        var recurring: Boolean = false
        var requestedWeeklyInterval: Int? = null
        var whoFiveEligible: Boolean? = null
        var connectType: String? = null
        var links: Appointment.Links? = null
        var creator: Coach? = null
        var participant: Coach? = null
        var requestedLength: String? = null
        var icalUid: String? = null
        var callId: Int? = null
        // Each branch stores the value, sets its bit and asks for the next index, so elements may
        // arrive in any order. A repeated primitive key overwrites the earlier value.
        while (index != -1){
            when (index) {
                0 -> {
                    id = composite.decodeIntElement(descriptor, 0)
                    local = local or 1
                    index = composite.decodeElementIndex(descriptor)
                }
                1 -> {
                    // The current startsAt is passed as the previous value, which the decoder may
                    // use if starts_at appears more than once.
                    startsAt =
                        composite.decodeSerializableElement(descriptor, 1, DateSerializer, startsAt)
                    local = local or 2
                    index = composite.decodeElementIndex(descriptor)
                }
                2 -> {
                    endsAt =
                        composite.decodeSerializableElement(descriptor, 2, DateSerializer, endsAt)
                    local = local or 4
                    index = composite.decodeElementIndex(descriptor)
                }
                3 -> {
                    complete = composite.decodeBooleanElement(descriptor, 3)
                    local = local or 8
                    index = composite.decodeElementIndex(descriptor)
                }
                4 -> {
                    // This is an unchecked cast; it relies on entry 4 of
                    // Appointment.serializer().childSerializers() being a serializer for
                    // List<Appointment>.
                    recurringConflicts =
                        composite.decodeSerializableElement(descriptor, 4,
                            childSerializers[4] as KSerializer<List<Appointment>>, recurringConflicts)
                    local = local or 16
                    index = composite.decodeElementIndex(descriptor)
                }
                5 -> {
                    recurringConflictDetails =
                        composite.decodeSerializableElement(descriptor, 5,
                            childSerializers[5] as KSerializer<List<Appointment.RecurringConflictDetails>>,
                            recurringConflictDetails)
                    local = local or 32
                    index = composite.decodeElementIndex(descriptor)
                }
                6 -> {
                    recurringScheduledDates =
                        composite.decodeSerializableElement(descriptor, 6,
                            childSerializers[6] as KSerializer<List<Date>>,
                            recurringScheduledDates)
                    local = local or 64
                    index = composite.decodeElementIndex(descriptor)
                }
                7 -> {
                    recurring = composite.decodeBooleanElement(descriptor, 7)
                    local = local or 128
                    index = composite.decodeElementIndex(descriptor)
                }
                8 -> {
                    // The nullable form accepts an explicit null for requested_weekly_interval,
                    // and that null still sets bit 256.
                    requestedWeeklyInterval =
                        composite.decodeNullableSerializableElement(descriptor, 8, Int.serializer(),
                            requestedWeeklyInterval)
                    local = local or 256
                    index = composite.decodeElementIndex(descriptor)
                }
                9 -> {
                    // who5_eligible is required by the descriptor but decoded as nullable. A key
                    // present with null passes the mask check and yields null, while an absent key
                    // fails the check.
                    whoFiveEligible =
                        composite.decodeNullableSerializableElement(descriptor, 9,
                            Boolean.serializer(), whoFiveEligible)
                    local = local or 512
                    index = composite.decodeElementIndex(descriptor)
                }
                10 -> {
                    connectType =
                        composite.decodeNullableSerializableElement(descriptor, 10,
                            String.serializer(), connectType)
                    local = local or 1024
                    index = composite.decodeElementIndex(descriptor)
                }
                11 -> {
                    links =
                        composite.decodeSerializableElement(descriptor, 11, AppointmentLinksSerializer, links)
                    local = local or 2048
                    index = composite.decodeElementIndex(descriptor)
                }
                12 -> {
                    creator =
                        composite.decodeSerializableElement(descriptor, 12, CoachSerializer, creator)
                    local = local or 4096
                    index = composite.decodeElementIndex(descriptor)
                }
                13 -> {
                    participant =
                        composite.decodeSerializableElement(descriptor, 13, CoachSerializer,
                            participant)
                    local = local or 8192
                    index = composite.decodeElementIndex(descriptor)
                }
                14 -> {
                    // requested_length uses decodeStringElement, so unlike
                    // connect_appointment_type it can never hold null.
                    requestedLength = composite.decodeStringElement(descriptor, 14)
                    local = local or 16384
                    index = composite.decodeElementIndex(descriptor)
                }
                15 -> {
                    icalUid =
                        composite.decodeNullableSerializableElement(descriptor, 15,
                            String.serializer(), icalUid)
                    local = local or 32768
                    index = composite.decodeElementIndex(descriptor)
                }
                16 -> {
                    callId =
                        composite.decodeNullableSerializableElement(descriptor, 16, Int.serializer(),
                            callId)
                    local = local or 65536
                    index = composite.decodeElementIndex(descriptor)
                }
                -1 -> index = -1
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before the mask check, so the decoder finishes the object even when
        // the check then throws.
        composite.endStructure(descriptor)
        // Required elements 1, 2 and 9 to 14.
        val required = 2 or 4 or 512 or 1024 or 2048 or 4096 or 8192 or 16384
        // With all eight required keys present, local contains every bit of required (32262), so
        // the test passes whatever optional bits are also set. If connect_appointment_type is
        // dropped, (local and required) is 31238, and throwMissingFieldException names the
        // elements whose bits differ.
        if ((local and required) != required) throwMissingFieldException(local, required, descriptor)
        // Argument order follows the constructor, with the fields in descriptor order.
        return Appointment(id, startsAt!!, endsAt!!, complete, recurringConflicts.orEmpty(),
                recurringConflictDetails.orEmpty(), recurringScheduledDates.orEmpty(), recurring, requestedWeeklyInterval,
                whoFiveEligible, connectType, links!!, creator!!, participant!!, requestedLength!!, icalUid,
                callId)
    }
    /**
     * Entries follow descriptor order, from id at index 0 to call_id at 16. Nullable wrappers
     * appear exactly where deserialize uses decodeNullableSerializableElement.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers: Array<KSerializer<*>> = (Appointment.serializer() as GeneratedSerializer<*>).childSerializers()
        return arrayOf<KSerializer<*>>(Int.serializer(), DateSerializer, DateSerializer, Boolean.serializer(),
                childSerializers[4], childSerializers[5],
                childSerializers[6], Boolean.serializer(),
                Int.serializer().nullable, Boolean.serializer().nullable, String.serializer().nullable,
                AppointmentLinksSerializer, CoachSerializer, CoachSerializer, String.serializer(),
                String.serializer().nullable, Int.serializer().nullable)
    }
    /**
     * Encoding goes through Appointment.serializer(), not through this object's descriptor or
     * childSerializers.
     */
    public override fun serialize(encoder: Encoder, `value`: Appointment) {
        // The plugin-generated serializer writes the same elements.
        Appointment.serializer().serialize(encoder, `value`)
    }
}
