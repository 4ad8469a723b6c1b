package co.zenrivel.zenrivel.settings.subscription

import co.zenrivel.zenrivel.models.ConsumerProduct
import co.zenrivel.zenrivel.models.ProductPrice

/** A product on offer, shown at its price for [currentBillingCycle]. */
class ConsumerProductItem(
    val consumerProduct: ConsumerProduct,
    val currentBillingCycle: ProductPrice.BillingCycle,
    val isSubscribed: Boolean,
    val subscribedProductPrice: ProductPrice?,
    val canSwitchPlan: Boolean
) : SubscriptionItemType(5), SubscriptionListItem
