/*
 * Maps ConsumerPromotionKmp to a two-element structure: the "customer_facing_name" key carries the
 * code property and "percent_off" carries percentOff. serialize writes both elements in index
 * order. deserialize accepts them in whatever order the decoder reports, records each arrival as a
 * bit in a mask, and fails if either is absent. The descriptor fixes the element names and indexes
 * that both directions and childSerializers rely on.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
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
object ConsumerPromotionKmpSerializer : GeneratedSerializer<ConsumerPromotionKmp> {
    override fun serialize(
        encoder: Encoder,
        value: ConsumerPromotionKmp,
    ) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.code)
        compositeOutput.encodeDoubleElement(descriptor, 1, value.percentOff)

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ConsumerPromotionKmp {
        val dec = decoder.beginStructure(descriptor)
        // Bit 1 marks code and bit 2 marks percentOff. For example, input with only percent_off
        // gives seen = 2, and 2 and 3 = 2, which is not 3, so the missing-field error is thrown.
        var seen = 0
        var code: String? = null
        var percentOff: Double? = null
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    code = dec.decodeStringElement(descriptor, index = i)
                    seen = seen or 1
                }
                1 -> {
                    percentOff = dec.decodeDoubleElement(descriptor, index = i)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // Both elements are required
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both non-null assertions hold because the mask check above has already confirmed that
        // each element was decoded.
        return ConsumerPromotionKmp(
            code = code!!,
            percentOff = percentOff!!,
        )
    }

    /**
     * The array order must match the descriptor indexes: the string serializer at 0, the double
     * serializer at 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Double.serializer())

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ConsumerPromotionKmp", this, 2).apply {
            // The external key differs from the property name: index 0 is read from and written to
            // "customer_facing_name" but fills code.
            addElement("customer_facing_name", isOptional = false)
            addElement("percent_off", isOptional = false)
        }
}
