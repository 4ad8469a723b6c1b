/*
 * Implements GeneratedSerializer for ConsumerProductPriceResponseKmp by hand. The descriptor
 * declares one element, and serialize writes it through ProductPriceKmp's serializer. deserialize
 * reads element indices from the decoder in a loop and records each element it sees in a bit mask.
 * Only after the structure is closed does it check that mask and build the object. The file-level
 * annotations give access to internal library helpers such as throwMissingFieldException.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ConsumerProductPriceResponseKmpSerializer: GeneratedSerializer<ConsumerProductPriceResponseKmp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ConsumerProductPriceResponseKmp", this, 1).apply {
            // false marks the element as not optional, so decoding must fail if the input ends
            // without it.
            addElement("consumer_product_price", false)
        }

    override fun serialize(encoder: Encoder, value: ConsumerProductPriceResponseKmp) {
        var composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, ProductPriceKmp.serializer(), value.consumerProductPrice)
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ProductPriceKmp.serializer())
    }

    override fun deserialize(decoder: Decoder): ConsumerProductPriceResponseKmp {
        var composite = decoder.beginStructure(descriptor)

        var consumerProductPrice: ProductPriceKmp? = null
        var bitMask1 = 0;
        var shouldDecode = true;
        while (shouldDecode) {
            val decode = composite.decodeElementIndex(descriptor)
            when (decode) {
                0 -> {
                    // Bit 1 records that consumer_product_price was seen; a repeated key passes
                    // the earlier value back to the decoder.
                    bitMask1 = bitMask1 or 1
                    consumerProductPrice = composite.decodeSerializableElement(descriptor,
                        0,
                        ProductPriceKmp.serializer(),
                        consumerProductPrice)
                }
                -1 -> {
                    // -1 is the decoder's signal that no elements remain.
                    shouldDecode = false
                }
                else -> throw UnknownFieldException(decode)
            }
        }

        composite.endStructure(descriptor)
        if (1 != (bitMask1 and 1)) {
            // Example: an empty object leaves bitMask1 at 0, and 0 and 1 is 0, so this throws
            // before the !! below can fail.
            throwMissingFieldException(bitMask1, 1, descriptor)
        }
        return ConsumerProductPriceResponseKmp(consumerProductPrice!!)

    }
}
