/*
 * Reads and writes GoalResponse, one required goal element coded by GoalSerializer from
 * app.serializers, with kotlinx.serialization. serialize lets the class's write$Self fill a
 * structure opened and closed on this descriptor. deserialize collects index 0 until DECODE_DONE,
 * marks its arrival in a bit mask and builds the result through the class's mask-taking
 * constructor. The descriptor, the when branch and childSerializers share index 0.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.network.data.responses.GoalResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.serializers.GoalSerializer

object GoalResponseSerializer : GeneratedSerializer<GoalResponse> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.GoalResponse", this, 1).apply {
                addElement("goal", false)
            }

    override fun serialize(encoder: Encoder, value: GoalResponse) {
        val output = encoder.beginStructure(descriptor)
        GoalResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GoalResponse {
        val input = decoder.beginStructure(descriptor)
        // One bit per decoded element; the serialization constructor checks required ones
        var seen = 0
        var field0: Goal? = null
        loop@ while (true) {
            // Keys arrive in input order; an index the descriptor does not declare throws instead
            // of being skipped.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    field0 = input.decodeSerializableElement<Goal>(descriptor, i, GoalSerializer, field0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // For {"goal":{...}} this gets seen = 1 and the decoded Goal; for {} it gets seen = 0 and
        // null.
        return GoalResponse(
                seen,
                field0,
                null
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    GoalSerializer
            )
}
