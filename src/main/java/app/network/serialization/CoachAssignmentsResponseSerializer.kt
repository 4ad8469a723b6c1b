/*
 * Converts CoachAssignmentsResponse to and from a structure with two elements:
 * "coach_assignments", a list marked optional, and "meta", marked required. The list's serializer
 * is entry 0 of the response's companion childSerializers, and meta uses MetaSerializer.
 * childSerializers here and deserialize use that same pair in the same index order. deserialize
 * reads keys in whatever order the input gives, ORs one bit per key into a mask, and passes the
 * mask with both values to the constructor. serialize places write$Self$core_release between
 * beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.CoachAssignmentsResponse
import co.zenrivel.zenrivel.network.data.responses.Meta
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CoachAssignmentsResponseSerializer : GeneratedSerializer<CoachAssignmentsResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialClassDesc =
                PluginGeneratedSerialDescriptor(CoachAssignmentsResponse::class.java.name, this, 2)
        // The second addElement argument is isOptional. So the descriptor allows a missing
        // "coach_assignments", but not a missing "meta".
        serialClassDesc.addElement("coach_assignments", true)
        serialClassDesc.addElement("meta", false)
        descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        val serializers = CoachAssignmentsResponse.childSerializers
        // Entry 0 is taken from the companion through value and cast. Entry 1 is MetaSerializer,
        // matching element index 1.
        return arrayOf(serializers[0].value as KSerializer<*>, MetaSerializer)
    }

    override fun deserialize(decoder: Decoder): CoachAssignmentsResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializers = CoachAssignmentsResponse.childSerializers
        var decoding = true
        var seenFields = 0
        var assignments: List<Any?>? = null
        var meta: Meta? = null
        while (decoding) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                0 -> {
                    // The current value is passed back as previousValue. It is null unless the key
                    // already appeared earlier in the same object.
                    assignments =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (serializers[0].value as KSerializer<List<Any?>>), assignments)
                    seenFields = seenFields or 1
                }
                1 -> {
                    meta =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 1, MetaSerializer, meta)
                    // The mask uses bit 1 for the list and bit 2 for meta. With both present the
                    // mask is 3; with only meta it is 2.
                    seenFields = seenFields or 2
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Nothing here checks the mask. It goes to the constructor with the two values, either of
        // which may still be null, plus a trailing null.
        return CoachAssignmentsResponse(seenFields, assignments, meta, null)
    }

    override fun serialize(encoder: Encoder, obj: CoachAssignmentsResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        CoachAssignmentsResponse.`write$Self$core_release`(obj, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
