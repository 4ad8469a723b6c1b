/*
 * Bundles the offered products, the user's current price if there is one, the user, and an
 * optional display text for the next billing cycle start into one value.
 */
package co.zenrivel.zenrivel.settings.subscription

import co.zenrivel.zenrivel.models.ConsumerProduct
import co.zenrivel.zenrivel.models.ProductPrice
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.utils.DisplayTextString

data class ConsumerProductsData(
    val consumerProducts: List<ConsumerProduct>,
    val currentConsumerProductPrice: ProductPrice?,
    val user: User,
    val nextBillingCycleStart: DisplayTextString?,
)
