/*
 * Serializer for ConsumerPromotionResponseKmp, built on the library's internal
 * generated-serializer API. The descriptor declares one required element at index 0. deserialize
 * walks the element indices the decoder reports and records each one seen in a bit mask, and
 * serialize writes that single element back. Its content passes through
 * ConsumerPromotionKmpSerializer in both directions, wrapped as nullable so an explicit null
 * round-trips. The file-level opt-in and suppressions are needed because GeneratedSerializer,
 * PluginGeneratedSerialDescriptor and throwMissingFieldException are internal library API.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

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

object ConsumerPromotionResponseKmpSerializer :
    GeneratedSerializer<ConsumerPromotionResponseKmp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "co.zenrivel.zenrivel.shared.models.ConsumerPromotionResponseKmp",
            this,
            1
        ).also {
            // false marks the element as not optional, so a payload without this key fails in
            // deserialize rather than defaulting.
            it.addElement("consumer/promotion_configuration", false)
        }

    override fun deserialize(decoder: Decoder): ConsumerPromotionResponseKmp {
        val descriptor = descriptor
        var promotion: ConsumerPromotionKmp? = null
        // Bit 0 is set once index 0 is decoded; a second occurrence ORs in the same bit and leaves
        // the mask unchanged.
        var bitMask0 = 0x00000000

        var _done = false
        var _index: Int
        val values = decoder.beginStructure(descriptor)
        while (!_done) {
            _index = values.decodeElementIndex(descriptor)
            // Any index the descriptor does not define ends decoding with UnknownFieldException,
            // while DECODE_DONE ends the loop normally.
            when (_index) {
                CompositeDecoder.DECODE_DONE -> _done = true
                0 -> {
                    promotion = values.decodeNullableSerializableElement(
                        descriptor,
                        _index,
                        ConsumerPromotionKmpSerializer,
                        promotion
                    )
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                else -> throw UnknownFieldException(_index)
            }
        }
        values.endStructure(descriptor)
        // the promotion element is required, even though its value may be null
        if ((bitMask0 and 0x1) != 0x1) {
            // Example: an empty object ends the loop with bitMask0 = 0, and 0 and 0x1 is 0, so a
            // missing-field exception naming consumer/promotion_configuration is thrown.
            throwMissingFieldException(bitMask0, 0x1, descriptor)
        }
        return ConsumerPromotionResponseKmp(
            promotion = promotion
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ConsumerPromotionKmpSerializer.nullable)

    override fun serialize(encoder: Encoder, value: ConsumerPromotionResponseKmp) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(
            descriptor,
            0,
            ConsumerPromotionKmpSerializer,
            value.promotion
        )
        output.endStructure(descriptor)
    }
}
