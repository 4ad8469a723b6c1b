package subscription.model

import co.zenrivel.zenrivel.shared.models.ProductPriceKmp.BillingCycle

/**
 * Groups the offered subscriptions that share one billing cycle.
 */
data class AvailableIntervalSubscriptions(
    val billingCycle: BillingCycle,
    val intervalSubscriptions: List<AvailableSubscription>
)
