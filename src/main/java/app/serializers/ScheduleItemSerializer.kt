/*
 * Converts ScheduleItem, whose six elements are all marked required: an id, a title, a requested
 * length, start and end dates, and a nested schedulable. deserialize accepts the elements in any
 * order the decoder gives, sets one mask bit per index read, and builds the item after closing the
 * structure. Nested values go to DateSerializer and ScheduableSerializer. serialize places the
 * model's write$Self between beginStructure and endStructure on the same descriptor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.Scheduable
import co.zenrivel.zenrivel.models.ScheduleItem
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import app.serialization2.DateSerializer
import java.util.Date

object ScheduleItemSerializer : GeneratedSerializer<ScheduleItem> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.ScheduleItem", this, 6).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("requested_length", false)
        addElement("starts_at", false)
        addElement("ends_at", false)
        addElement("schedulable", false)
    }

    override fun deserialize(decoder: Decoder): ScheduleItem {
        val dec = decoder.beginStructure(descriptor)
        // one bit per element index that was present in the input
        var bits0 = 0
        // id and requestedLength start at 0 because they are primitive ints, while the
        // reference-typed fields start null.
        var id = 0
        var title:String? = null
        var requestedLength = 0
        var startsAt:Date? = null
        var endsAt:Date? = null
        var schedulable:Scheduable? = null
        var cont = true
        while (cont) {
            when(val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    bits0 = bits0 or (1 shl 0)
                    id = dec.decodeIntElement(descriptor, idx)
                }
                1 -> {
                    bits0 = bits0 or (1 shl 1)
                    // title is non-null, so it is read directly as a string rather than through a
                    // nullable serializer.
                    title = dec.decodeStringElement(descriptor, idx)
                }
                2 -> {
                    bits0 = bits0 or (1 shl 2)
                    requestedLength = dec.decodeIntElement(descriptor, idx)
                }
                3 -> {
                    bits0 = bits0 or (1 shl 3)
                    startsAt = dec.decodeSerializableElement(descriptor, idx, DateSerializer, startsAt)
                }
                4 -> {
                    bits0 = bits0 or (1 shl 4)
                    endsAt = dec.decodeSerializableElement(descriptor, idx, DateSerializer, endsAt)
                }
                5 -> {
                    bits0 = bits0 or (1 shl 5)
                    // ScheduableSerializer decodes the whole nested schedulable object.
                    schedulable = dec.decodeSerializableElement(descriptor, idx, ScheduableSerializer, schedulable)
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // Example: with all six keys present bits0 is 0b111111, which is 63, and each !! on the
        // reference fields succeeds.
        return ScheduleItem( bits0, id!!, title!!, requestedLength!!, startsAt!!, endsAt!!, schedulable!!, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order matches indices 0 to 5 of the descriptor, and no entry is wrapped as nullable
        // because no field is nullable.
        return arrayOf(
            IntSerializer,
            StringSerializer,
            IntSerializer,
            DateSerializer,
            DateSerializer,
            ScheduableSerializer)
    }

    override fun serialize(encoder: Encoder, value: ScheduleItem) {
        // beginStructure and endStructure must use the same descriptor so the encoder closes the
        // structure it opened.
        val com = encoder.beginStructure(descriptor)
        val s = ScheduleItem
        s.`write$Self`(value, com, descriptor)
        com.endStructure(descriptor)
    }
}
