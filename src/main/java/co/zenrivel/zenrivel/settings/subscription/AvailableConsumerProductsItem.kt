package co.zenrivel.zenrivel.settings.subscription

import co.zenrivel.zenrivel.models.ProductPrice

/** The billing-cycle tabs above the products on offer. */
class AvailableConsumerProductsItem(
    val consumerProducts: List<ProductPrice.BillingCycle>,
    val currentBillingCycle: ProductPrice.BillingCycle
) : SubscriptionItemType(4), SubscriptionListItem
