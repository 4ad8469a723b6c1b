package co.zenrivel.zenrivel.settings.subscription

import co.zenrivel.zenrivel.models.ConsumerProduct
import co.zenrivel.zenrivel.models.ProductPrice
import co.zenrivel.zenrivel.models.User

/** The row of the plan the user is subscribed to, at [subscribedProductPrice]. */
class CurrentConsumerProductItem(
    val consumerProduct: ConsumerProduct,
    val user: User,
    val subscribedProductPrice: ProductPrice?
) : SubscriptionItemType(1), SubscriptionListItem
