package co.zenrivel.zenrivel.shared.viewmodels

import app.models.ConsumerPromotionKmp
import app.models.ProductPriceKmp
import app.models.UserKmp
import kotlinx.datetime.Instant

/**
 * Internal to this module; price, billing start and promotion may all be null.
 */
internal data class ConsumerProductsData(
    val consumerProducts: List<ProductTypeData>,
    val currentConsumerProductPrice: ProductPriceKmp?,
    val user: UserKmp,
    val nextBillingCycleStart: Instant?,
    val promotion: ConsumerPromotionKmp?,
)
