/*
 * Bundles subscription offers, an optional current price, the user, an optional next billing
 * instant and an optional promotion into one module-internal value.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import app.models.ConsumerProductKmp
import app.models.ConsumerPromotionKmp
import app.models.ProductPriceKmp
import app.models.UserKmp
import kotlinx.datetime.Instant

internal data class ConsumerProductsData(
    val availableSubscriptions: List<ConsumerProductKmp>,
    val currentConsumerProductPrice: ProductPriceKmp?,
    val user: UserKmp,
    val nextBillingCycleStart: Instant?,
    val promotion: ConsumerPromotionKmp?,
)
