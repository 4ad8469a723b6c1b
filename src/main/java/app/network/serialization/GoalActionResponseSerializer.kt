/*
 * Handles kotlinx.serialization for GoalActionResponse, whose only element, goal_action, is
 * required and coded by GoalActionSerializer from app.serializers. Encoding runs the class's
 * write$Self inside beginStructure/endStructure on this descriptor. Decoding walks the indexes the
 * decoder reports, tracks arrivals in a bit mask and constructs the result through the class's
 * mask-taking constructor. Index 0 ties together addElement, the when branch and the
 * childSerializers array.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.network.data.responses.GoalActionResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.serializers.GoalActionSerializer

object GoalActionResponseSerializer : GeneratedSerializer<GoalActionResponse> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.GoalActionResponse", this, 1).apply {
                addElement("goal_action", false)
            }

    override fun serialize(encoder: Encoder, value: GoalActionResponse) {
        val output = encoder.beginStructure(descriptor)
        GoalActionResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GoalActionResponse {
        val input = decoder.beginStructure(descriptor)
        // One bit per decoded element; the serialization constructor checks required ones
        var seen = 0
        var field0: GoalAction? = null
        loop@ while (true) {
            // Indexes come in input order; anything other than 0 or DECODE_DONE throws
            // UnknownFieldException rather than being skipped.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Passing field0 as the previous value lets a decoder hand a repeated
                    // goal_action key the earlier result.
                    field0 = input.decodeSerializableElement<GoalAction>(descriptor, i, GoalActionSerializer, field0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        return GoalActionResponse(
                seen,
                field0,
                null
        )
    }

    /**
     * The descriptor reads its element descriptors from this array, so entries must follow
     * addElement order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    GoalActionSerializer
            )
}
