/*
 * Encodes LighthouseSendResponseFeedback as three required elements, reference_id, reference_type
 * and vote, so id and type go out under the reference_ keys. serialize writes all three in index
 * order with primitive encode calls. deserialize accepts the keys in any order and sets one mask
 * bit for each key it sees. After endStructure it throws unless all three bits are set, so no
 * field falls back to a value.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object LighthouseSendResponseFeedbackSerializer : GeneratedSerializer<LighthouseSendResponseFeedback> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.LighthouseSendResponseFeedback", this, 3).apply {
            // All three elements are marked non-optional, which the 0x7 mask check enforces on
            // decode.
            addElement("reference_id", false)
            addElement("reference_type", false)
            addElement("vote", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), Int.serializer())
    }

    @Throws(SerializationException::class)
    override fun serialize(encoder: Encoder, value: LighthouseSendResponseFeedback) {
        val compositeOutput = encoder.beginStructure(descriptor)

        val readIn: LighthouseSendResponseFeedback = value
        compositeOutput.encodeStringElement(descriptor, 0, readIn.id)
        compositeOutput.encodeStringElement(descriptor, 1, readIn.type)
        compositeOutput.encodeIntElement(descriptor, 2, readIn.vote)

        compositeOutput.endStructure(descriptor)
    }

    @Throws(SerializationException::class)
    override fun deserialize(decoder: Decoder): LighthouseSendResponseFeedback {
        val input = decoder.beginStructure(descriptor)

        var seenMask = 0

        var id: String? = null
        var type: String? = null
        // 0 only holds the place of the Int; the mask check ensures a decoded vote replaces it.
        var vote = 0
        loop@ while (true) {
            // A repeated key overwrites the local, and an index outside 0..2 raises
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 0b1
                }
                1 -> {
                    type = input.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 0b10
                }
                2 -> {
                    vote = input.decodeIntElement(descriptor, 2)
                    seenMask = seenMask or 0b100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // For example, input with reference_id and reference_type but no vote leaves seenMask at
        // 0b011; 3 and 0x7 is 3, not 7, so decoding throws with vote reported missing.
        if (7 != (seenMask and 0x7)) throwMissingFieldException(seenMask, 0x7, descriptor)

        // The !! calls cannot fail, because bits 0 and 1 were confirmed above and
        // decodeStringElement returns non-null strings.
        return LighthouseSendResponseFeedback(
            id = id!!,
            type = type!!,
            vote = vote
        )
    }
}
