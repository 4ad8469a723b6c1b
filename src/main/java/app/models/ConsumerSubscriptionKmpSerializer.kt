/*
 * Serializes ConsumerSubscriptionKmp as a three-element structure: billing_cycle_end_date as a
 * nullable ISO-8601 LocalDate, links as a non-null nested object, and
 * upcoming_subscription_schedule as a nullable nested object. deserialize loops over the element
 * indices the decoder reports, in whatever order they arrive, stores each value in a local and
 * sets one bit per index. After endStructure it demands all three bits. serialize always writes
 * all three elements in index order, nulls included. The indices used in the descriptor, the when
 * branches, childSerializers and serialize must stay aligned.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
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

object ConsumerSubscriptionKmpSerializer :
    GeneratedSerializer<ConsumerSubscriptionKmp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "co.zenrivel.zenrivel.shared.models.ConsumerSubscriptionKmp",
            this,
            3
        ).also {
            // All three are registered as non-optional, which is why deserialize requires bits 0,
            // 1 and 2 together.
            it.addElement("billing_cycle_end_date", false)
            it.addElement("links", false)
            it.addElement("upcoming_subscription_schedule", false)
        }

    override fun deserialize(decoder: Decoder): ConsumerSubscriptionKmp {
        val descriptor = descriptor
        var billingCycleEndDate: LocalDate? = null
        var links: ConsumerSubscriptionLinks? = null
        var upcomingSubscriptionSchedule: UpcomingSubscriptionSchedule? = null
        var bitMask0 = 0x00000000

        var _done = false
        var _index: Int
        val values = decoder.beginStructure(descriptor)
        while (!_done) {
            _index = values.decodeElementIndex(descriptor)
            when (_index) {
                CompositeDecoder.DECODE_DONE -> _done = true
                0 -> {
                    // The date goes through the ISO-8601 LocalDate serializer; a null value stays
                    // null and still counts as present for the mask.
                    billingCycleEndDate = values.decodeNullableSerializableElement(
                        descriptor,
                        _index,
                        LocalDateIso8601Serializer,
                        billingCycleEndDate
                    )
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // links is decoded with the non-nullable call and serializer, unlike the other
                    // two elements.
                    links = values.decodeSerializableElement(
                        descriptor,
                        _index,
                        ConsumerSubscriptionLinksSerializer,
                        links
                    )
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    upcomingSubscriptionSchedule = values.decodeNullableSerializableElement(
                        descriptor,
                        _index,
                        UpcomingSubscriptionScheduleSerializer,
                        upcomingSubscriptionSchedule
                    )
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                else -> throw UnknownFieldException(_index)
            }
        }
        values.endStructure(descriptor)
        // all three elements are required, even though two may hold null
        if ((bitMask0 and 0x7) != 0x7) {
            // Example: a payload with only billing_cycle_end_date and links leaves bitMask0 =
            // 0b011; 0b011 and 0x7 is 0b011, not 0x7, so the exception reports
            // upcoming_subscription_schedule as missing.
            throwMissingFieldException(bitMask0, 0x7, descriptor)
        }
        // links!! cannot fail here, because the mask check guarantees index 1 was decoded and that
        // call yields a non-null value.
        return ConsumerSubscriptionKmp(
            billingCycleEndDate = billingCycleEndDate,
            links = links!!,
            upcomingSubscriptionSchedule = upcomingSubscriptionSchedule
        )
    }

    /**
     * Entries follow descriptor index order; the two nullable wrappers match the nullable decode
     * and encode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            LocalDateIso8601Serializer.nullable,
            ConsumerSubscriptionLinksSerializer,
            UpcomingSubscriptionScheduleSerializer.nullable
        )

    override fun serialize(encoder: Encoder, value: ConsumerSubscriptionKmp) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(
            descriptor,
            0,
            LocalDateIso8601Serializer,
            value.billingCycleEndDate
        )
        output.encodeSerializableElement(
            descriptor,
            1,
            ConsumerSubscriptionLinksSerializer,
            value.links
        )
        output.encodeNullableSerializableElement(
            descriptor,
            2,
            UpcomingSubscriptionScheduleSerializer,
            value.upcomingSubscriptionSchedule
        )
        output.endStructure(descriptor)
    }
}
