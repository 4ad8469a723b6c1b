/*
 * Maps ScheduleDetails to and from an eleven-element structure: a coach id, optional coach text
 * fields, start and end dates, recurrence data and two optional keys. deserialize walks the
 * decoder's element indices, picks a typed read for each index and sets that index's bit in a
 * presence mask. It then passes the mask and all eleven values to the model's constructor.
 * serialize hands the value to the model's write$Self between beginStructure and endStructure, and
 * childSerializers lists the same serializers in descriptor index order.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.ScheduleDetails
import kotlinx.serialization.InternalSerializationApi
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
import kotlinx.serialization.internal.StringSerializer
import app.serialization2.DateSerializer
import java.util.Date

object ScheduleDetailsSerializer : GeneratedSerializer<ScheduleDetails> {
    /**
     * The element names and their order fix the indices 0 to 10 that deserialize and
     * childSerializers use, so reordering shifts every index and must be mirrored in both places.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.ScheduleDetails", this, 11).apply {
        // false here and on starts_at and ends_at marks those three keys as not optional, and the
        // other eight are optional.
        addElement("coach_id", false)
        addElement("coach_avatar", true)
        addElement("coach_first_name", true)
        addElement("starts_at", false)
        addElement("ends_at", false)
        addElement("is_recurring", true)
        addElement("recurring_conflict_details", true)
        addElement("recurring_scheduled", true)
        addElement("recurring_weekly_interval", true)
        addElement("specialist_vertical_key", true)
        addElement("coaching_type", true)
    }

    override fun deserialize(decoder: Decoder): ScheduleDetails {
        val dec = decoder.beginStructure(descriptor)
        val s = ScheduleDetails
        // one bit per element index that was present in the input
        var bits0 = 0
        var coachId = 0
        var coachAvatar:String? = null
        var coachFirstName:String? = null
        var startsAt:Date? = null
        var endsAt:Date? = null
        // is_recurring defaults to false here, so when the key is absent the constructor receives
        // false with bit 5 clear.
        var isRecurring = false
        var recurringConflictDetails:List<Date>? = null
        var recurringScheduled:List<Date>? = null
        var recurringWeeklyInterval:Int? = null
        var specialistVerticalKey:String? = null
        var coachingType:String? = null
        var cont = true
        while (cont) {
            when(val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    bits0 = bits0 or (1 shl 0)
                    // This is read as a primitive int, not through IntSerializer, because the
                    // field is non-null.
                    coachId = dec.decodeIntElement(descriptor, idx)
                }
                1 -> {
                    bits0 = bits0 or (1 shl 1)
                    coachAvatar = dec.decodeNullableSerializableElement(descriptor, idx, StringSerializer, coachAvatar)
                }
                2 -> {
                    bits0 = bits0 or (1 shl 2)
                    coachFirstName = dec.decodeNullableSerializableElement(descriptor, idx, StringSerializer, coachFirstName)
                }
                3 -> {
                    bits0 = bits0 or (1 shl 3)
                    // Dates go through DateSerializer, the same serializer that childSerializers
                    // lists at indices 3 and 4.
                    startsAt = dec.decodeSerializableElement(descriptor, idx, DateSerializer, startsAt)
                }
                4 -> {
                    bits0 = bits0 or (1 shl 4)
                    endsAt = dec.decodeSerializableElement(descriptor, idx, DateSerializer, endsAt)
                }
                5 -> {
                    bits0 = bits0 or (1 shl 5)
                    isRecurring = dec.decodeBooleanElement(descriptor, idx)
                }
                6 -> {
                    bits0 = bits0 or (1 shl 6)
                    // The list serializers at indices 6 and 7 come from the model companion's
                    // entries and are fetched via .value on each use.
                    recurringConflictDetails = dec.decodeSerializableElement(descriptor, idx, s.childSerializers[6].value, recurringConflictDetails)
                }
                7 -> {
                    bits0 = bits0 or (1 shl 7)
                    recurringScheduled = dec.decodeSerializableElement(descriptor, idx, s.childSerializers[7].value, recurringScheduled)
                }
                8 -> {
                    bits0 = bits0 or (1 shl 8)
                    // recurring_weekly_interval is a nullable Int, so it goes through
                    // IntSerializer on the nullable read instead of decodeIntElement.
                    recurringWeeklyInterval = dec.decodeNullableSerializableElement(descriptor, idx, IntSerializer, recurringWeeklyInterval)
                }
                9 -> {
                    bits0 = bits0 or (1 shl 9)
                    specialistVerticalKey = dec.decodeNullableSerializableElement(descriptor, idx, StringSerializer, specialistVerticalKey)
                }
                10 -> {
                    bits0 = bits0 or (1 shl 10)
                    coachingType = dec.decodeNullableSerializableElement(descriptor, idx, StringSerializer, coachingType)
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // Example: input with only coach_id, starts_at and ends_at gives bits0 = 1 + 8 + 16 = 25,
        // and every other argument keeps its initial value.
        return ScheduleDetails( bits0, coachId!!, coachAvatar, coachFirstName, startsAt!!, endsAt!!, isRecurring, recurringConflictDetails, recurringScheduled, recurringWeeklyInterval, specialistVerticalKey, coachingType, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The nullable wrappers here match the nullable fields, and the entries must stay in index
        // order.
        return arrayOf(
            IntSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            DateSerializer,
            DateSerializer,
            BooleanSerializer,
            ScheduleDetails.childSerializers[6].value,
            ScheduleDetails.childSerializers[7].value,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: ScheduleDetails) {
        val com = encoder.beginStructure(descriptor)
        val s = ScheduleDetails
        s.`write$Self`(value, com, descriptor)
        com.endStructure(descriptor)
    }
}
