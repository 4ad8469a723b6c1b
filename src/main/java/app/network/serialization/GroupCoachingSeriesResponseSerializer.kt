/*
 * Converts GroupCoachingSeriesResponse, a required group_coaching_series list and an optional meta
 * object, with kotlinx.serialization. serialize brackets the class's write$Self with
 * beginStructure and endStructure. deserialize loops over decoder-reported indexes, stores each
 * element in its local, ORs 1 or 2 into the presence mask and passes the lot to the class's
 * mask-taking constructor. Elements 0 and 1 must line up across the descriptor, the when branches
 * and childSerializers.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.GroupCoachingSeriesResponse
import co.zenrivel.zenrivel.network.data.responses.Meta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GroupCoachingSeriesResponseSerializer : GeneratedSerializer<GroupCoachingSeriesResponse> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.GroupCoachingSeriesResponse", this, 2).apply {
                addElement("group_coaching_series", false)
                // Optional: {"group_coaching_series":[...]} alone still decodes, ending with seen
                // = 1 and field1 = null.
                addElement("meta", true)
            }

    override fun serialize(encoder: Encoder, value: GroupCoachingSeriesResponse) {
        val output = encoder.beginStructure(descriptor)
        GroupCoachingSeriesResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GroupCoachingSeriesResponse {
        val input = decoder.beginStructure(descriptor)
        // One bit per decoded element; the serialization constructor checks required ones and fills in defaults
        var seen = 0
        var field0: List<*>? = null
        var field1: Meta? = null
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The list's element type is not named here, so the serializer is kept as
                    // KSerializer<List<*>> and the value as List<*>?.
                    field0 = input.decodeSerializableElement<List<*>>(descriptor, i, GroupCoachingSeriesResponse.childSerializers[0].value as KSerializer<List<*>>, field0)
                    seen = seen or 1
                }
                1 -> {
                    field1 = input.decodeSerializableElement<Meta>(descriptor, i, MetaSerializer, field1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        return GroupCoachingSeriesResponse(
                seen,
                field0 as List<Nothing>?,
                field1,
                null
        )
    }

    /**
     * The order matches the descriptor's two elements, list first and meta second.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    GroupCoachingSeriesResponse.childSerializers[0].value as KSerializer<List<*>>,
                    MetaSerializer
            )
}
