/*
 * Converts GoalActionsResponse, a required goal_actions list plus an optional meta object, with
 * kotlinx.serialization. serialize wraps the class's write$Self in beginStructure/endStructure.
 * deserialize reads indexes in whatever order the input lists keys, decodes each into its own
 * local, sets that element's bit in the presence mask and passes mask and values to the class's
 * mask-taking constructor. Element order 0 then 1 must agree across addElement, the when branches
 * and childSerializers.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.network.data.responses.GoalActionsResponse
import co.zenrivel.zenrivel.network.data.responses.Meta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GoalActionsResponseSerializer : GeneratedSerializer<GoalActionsResponse> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.GoalActionsResponse", this, 2).apply {
                addElement("goal_actions", false)
                // The true flag makes meta optional, while goal_actions above stays required.
                addElement("meta", true)
            }

    override fun serialize(encoder: Encoder, value: GoalActionsResponse) {
        val output = encoder.beginStructure(descriptor)
        GoalActionsResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GoalActionsResponse {
        val input = decoder.beginStructure(descriptor)
        // One bit per decoded element; the serialization constructor checks required ones and fills in defaults
        var seen = 0
        var field0: List<GoalAction>? = null
        var field1: Meta? = null
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The list serializer comes from the companion's lazy childSerializers entry,
                    // read with .value and cast unchecked.
                    field0 = input.decodeSerializableElement<List<GoalAction>>(descriptor, i, GoalActionsResponse.childSerializers[0].value as KSerializer<List<GoalAction>>, field0)
                    seen = seen or 1
                }
                1 -> {
                    field1 = input.decodeSerializableElement<Meta>(descriptor, i, MetaSerializer, field1)
                    // Bit values follow the index: element 0 sets 1 and element 1 sets 2, so a
                    // body with both keys yields seen = 3 and one with only goal_actions yields 1.
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        return GoalActionsResponse(
                seen,
                field0,
                field1,
                null
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    GoalActionsResponse.childSerializers[0].value as KSerializer<List<GoalAction>>,
                    MetaSerializer
            )
}
