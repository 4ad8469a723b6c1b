/*
 * Encodes and decodes UpcomingSubscriptionSchedule as three required elements keyed id,
 * target_price and target_product. These hold an Int id, a ProductPriceKmp and a
 * ConsumerProductKmp. Its serial name places it under ConsumerSubscriptionKmp rather than
 * app.models. Decoding tracks each element in a three-bit mask and delegates the nested price and
 * product to their own serializers. It builds the schedule only when all three are present.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * KSerializer for UpcomingSubscriptionSchedule.
 */
@OptIn(InternalSerializationApi::class)
object UpcomingSubscriptionScheduleSerializer : GeneratedSerializer<UpcomingSubscriptionSchedule> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ConsumerSubscriptionKmp.UpcomingSubscriptionSchedule", this, 3).apply {
        addElement("id", isOptional = false)
        addElement("target_price", isOptional = false)
        addElement("target_product", isOptional = false)
    }
    /**
     * Order follows the descriptor: Int, price, product. There are no .nullable wrappers, since
     * each element is encoded and decoded with a non-null serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), ProductPriceKmp.serializer(), ConsumerProductKmp.serializer())
    override fun serialize(encoder: Encoder, value: UpcomingSubscriptionSchedule) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.id)
            encodeSerializableElement(descriptor, 1, ProductPriceKmp.serializer(), value.targetPrice)
            encodeSerializableElement(descriptor, 2, ConsumerProductKmp.serializer(), value.targetProduct)
        }
    }
    override fun deserialize(decoder: Decoder): UpcomingSubscriptionSchedule {
        return decoder.decodeStructure(descriptor) {
            var seen = 0
            // 0 never reaches the result unless id was decoded, because the mask check requires
            // bit 1.
            var id = 0
            var targetPrice: ProductPriceKmp? = null
            var targetProduct: ConsumerProductKmp? = null
            // seen bits: id 1, target_price 2, target_product 4, total 7.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        id = decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        targetPrice = decodeSerializableElement(descriptor, 1, ProductPriceKmp.serializer(), targetPrice)
                        seen = seen or 2
                    }
                    2 -> {
                        targetProduct = decodeSerializableElement(descriptor, 2, ConsumerProductKmp.serializer(), targetProduct)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Every element is required
            if ((seen and 7) != 7) {
                // Example: an object with only id and target_price gives seen = 3. Since 3 and 7 =
                // 3, this throws naming target_product.
                throwMissingFieldException(seen, 7, descriptor)
            }
            // targetPrice and targetProduct were decoded from non-null serializers before their
            // bits were set, so the !! do not throw once the mask check passes.
            UpcomingSubscriptionSchedule(
                id = id,
                targetPrice = targetPrice!!,
                targetProduct = targetProduct!!
            )
        }
    }
}
