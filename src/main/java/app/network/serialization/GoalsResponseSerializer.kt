/*
 * Serializes GoalsResponse, made of a goals list and a meta object that are both required, with
 * kotlinx.serialization. Writing calls the class's write$Self between beginStructure and
 * endStructure. Reading takes element indexes in input order until DECODE_DONE, decodes each into
 * a local, ORs its bit into the presence mask and hands everything to the class's mask-taking
 * constructor. addElement order, the when branches and childSerializers must all keep goals at 0
 * and meta at 1.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.network.data.responses.GoalsResponse
import co.zenrivel.zenrivel.network.data.responses.Meta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GoalsResponseSerializer : GeneratedSerializer<GoalsResponse> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.GoalsResponse", this, 2).apply {
                addElement("goals", false)
                // Unlike in GoalActionsResponse, meta is marked required here, so only a body with
                // both keys reaches seen = 3.
                addElement("meta", false)
            }

    override fun serialize(encoder: Encoder, value: GoalsResponse) {
        val output = encoder.beginStructure(descriptor)
        GoalsResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GoalsResponse {
        val input = decoder.beginStructure(descriptor)
        // One bit per decoded element; the serialization constructor checks required ones
        var seen = 0
        var field0: List<Goal>? = null
        var field1: Meta? = null
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Reading .value forces the lazy list serializer on the companion; the cast to
                    // KSerializer<List<Goal>> is unchecked.
                    field0 = input.decodeSerializableElement<List<Goal>>(descriptor, i, GoalsResponse.childSerializers[0].value as KSerializer<List<Goal>>, field0)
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
        return GoalsResponse(
                seen,
                field0,
                field1,
                null
        )
    }

    /**
     * The descriptor takes element descriptors from this array by index, hence the same
     * goals-then-meta order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    GoalsResponse.childSerializers[0].value as KSerializer<List<Goal>>,
                    MetaSerializer
            )
}
