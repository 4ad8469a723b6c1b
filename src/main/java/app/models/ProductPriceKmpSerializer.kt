/*
 * Converts ProductPriceKmp to and from a ten-element structure with snake_case keys: integer,
 * string and double price fields, an ISO-8601 creation instant and a nested links object. Decoding
 * reads elements in whatever order the format reports them, keeps each in a holder and sets one
 * mask bit per index. It then passes the mask with all holders to the ProductPriceKmp constructor
 * that takes the mask first. Encoding writes all ten elements every time, in index order, using
 * ProductPriceKmpLinksSerializer for links.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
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

@OptIn(InternalSerializationApi::class)
object ProductPriceKmpSerializer : GeneratedSerializer<ProductPriceKmp> {
    /**
     * All ten elements are flagged required, yet deserialize itself throws no missing-field error;
     * presence is reported only through the mask.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ProductPriceKmp", this, 10).apply {
        addElement("id", false)
        addElement("stripe_price_id", false)
        addElement("nickname", false)
        addElement("currency", false)
        // recurring_interval maps to recurringIntervalRaw and is kept as the raw string.
        addElement("recurring_interval", false)
        addElement("recurring_interval_count", false)
        addElement("price_per_month", false)
        addElement("unit_amount", false)
        addElement("created_at", false)
        addElement("links", false)
    }

    /**
     * The order must match the element indices above: Int for id, recurring_interval_count and
     * price_per_month, and Double for unit_amount.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        Double.serializer(),
        InstantIso8601Serializer,
        ProductPriceKmpLinksSerializer
    )

    override fun deserialize(decoder: Decoder): ProductPriceKmp {
        // Bit n marks element index n, from 0x1 for id to 0x200 for links; a fully present object
        // yields 0x3FF.
        var code: Int = 0

        // Numeric holders start at 0 and 0.0, so a missing number reaches the constructor as zero,
        // while a missing string, instant or links object arrives as null.
        var idHolder = 0
        var stripe_price_idHolder: String? = null
        var nicknameHolder: String? = null
        var currencyHolder: String? = null
        var recurring_intervalHolder: String? = null
        var recurring_interval_countHolder = 0
        var price_per_monthHolder = 0
        var unit_amountHolder = 0.0
        var created_atHolder: Instant? = null
        var linksHolder: SubscriptionLinks? = null

        val decoder1 = decoder.beginStructure(descriptor)
        decodingLoop@ while (true) {
            when (val elementIndex = decoder1.decodeElementIndex(descriptor)) {
                0 -> {
                    idHolder = decoder1.decodeIntElement(descriptor, 0)
                    code = code or 0x1
                }
                1 -> {
                    stripe_price_idHolder = decoder1.decodeStringElement(descriptor, 1)
                    code = code or 0x2
                }
                2 -> {
                    nicknameHolder = decoder1.decodeStringElement(descriptor, 2)
                    code = code or 0x4
                }
                3 -> {
                    currencyHolder = decoder1.decodeStringElement(descriptor, 3)
                    code = code or 0x8
                }
                4 -> {
                    recurring_intervalHolder = decoder1.decodeStringElement(descriptor, 4)
                    code = code or 0x10
                }
                5 -> {
                    recurring_interval_countHolder = decoder1.decodeIntElement(descriptor, 5)
                    code = code or 0x20
                }
                6 -> {
                    price_per_monthHolder = decoder1.decodeIntElement(descriptor, 6)
                    code = code or 0x40
                }
                7 -> {
                    unit_amountHolder = decoder1.decodeDoubleElement(descriptor, 7)
                    code = code or 0x80
                }
                8 -> {
                    // created_at is parsed as an ISO-8601 timestamp into a kotlinx-datetime
                    // Instant.
                    created_atHolder = decoder1.decodeSerializableElement(descriptor, 8, InstantIso8601Serializer, created_atHolder)
                    code = code or 0x100
                }
                9 -> {
                    // The nested links object is decoded by ProductPriceKmpLinksSerializer, whose
                    // own element is optional.
                    linksHolder = decoder1.decodeSerializableElement(descriptor, 9, ProductPriceKmpLinksSerializer, linksHolder)
                    code = code or 0x200
                }
                // Unknown element indices throw rather than being skipped.
                CompositeDecoder.DECODE_DONE -> break@decodingLoop
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        decoder1.endStructure(descriptor)
        // The mask is the first argument, and deciding what an absent element means is left to
        // that constructor.
        return ProductPriceKmp(code,
            id = idHolder,
            stripePriceId = stripe_price_idHolder,
            nickname = nicknameHolder,
            currency = currencyHolder,
            recurringIntervalRaw = recurring_intervalHolder,
            recurringIntervalCount = recurring_interval_countHolder,
            pricePerMonth = price_per_monthHolder,
            unitAmount = unit_amountHolder,
            createdAt = created_atHolder,
            links = linksHolder
        )
    }

    override fun serialize(encoder: Encoder, value: ProductPriceKmp) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // No element is skipped on output, so every key is present in what this writes.
        compositeOutput.encodeIntElement(descriptor, 0, value.id)
        compositeOutput.encodeStringElement(descriptor, 1, value.stripePriceId)
        compositeOutput.encodeStringElement(descriptor, 2, value.nickname)
        compositeOutput.encodeStringElement(descriptor, 3, value.currency)
        compositeOutput.encodeStringElement(descriptor, 4, value.recurringIntervalRaw)
        compositeOutput.encodeIntElement(descriptor, 5, value.recurringIntervalCount)
        compositeOutput.encodeIntElement(descriptor, 6, value.pricePerMonth)
        // unit_amount is written as a Double, while price_per_month above stays an Int.
        compositeOutput.encodeDoubleElement(descriptor, 7, value.unitAmount)
        // The instant is written back as ISO-8601 text, so it round-trips through the decoder.
        compositeOutput.encodeSerializableElement(descriptor, 8, InstantIso8601Serializer, value.createdAt)
        compositeOutput.encodeSerializableElement(descriptor, 9, ProductPriceKmpLinksSerializer, value.links)
        compositeOutput.endStructure(descriptor)
    }
}
