/*
 * Converts GetScheduleItemsResponse to and from its single schedule_items element with
 * kotlinx.serialization. Writing hands off to the class's own write$Self between beginStructure
 * and endStructure. Reading loops over the element indexes the decoder reports, records which
 * elements arrived in a bit mask, then builds the object through the class's mask-taking
 * constructor. Both directions share one descriptor, whose element index 0 must match
 * childSerializers and the when branch.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.GetScheduleItemsResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GetScheduleItemsResponseSerializer : GeneratedSerializer<GetScheduleItemsResponse> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.GetScheduleItemsResponse", this, 1).apply {
                // The true flag marks schedule_items optional, so a body like {} decodes with seen
                // = 0 and field0 = null.
                addElement("schedule_items", true)
            }

    override fun serialize(encoder: Encoder, value: GetScheduleItemsResponse) {
        val output = encoder.beginStructure(descriptor)
        GetScheduleItemsResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GetScheduleItemsResponse {
        val input = decoder.beginStructure(descriptor)
        // One bit per decoded element; the serialization constructor fills in defaults for missing ones
        var seen = 0
        var field0: List<*>? = null
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The element serializer comes lazily from the companion's childSerializers;
                    // field0 is passed as the previous value, so a repeated key receives the
                    // earlier result.
                    field0 = input.decodeSerializableElement<List<*>>(descriptor, i, GetScheduleItemsResponse.childSerializers[0].value as KSerializer<List<*>>, field0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        return GetScheduleItemsResponse(
                seen,
                field0 as List<Nothing>?,
                null
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    GetScheduleItemsResponse.childSerializers[0].value as KSerializer<List<*>>
            )
}
