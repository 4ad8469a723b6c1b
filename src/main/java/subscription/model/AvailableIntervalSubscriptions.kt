/*
 * Groups the subscriptions offered for one billing cycle under that cycle.
 */
package subscription.model

import app.models.ProductPriceKmp.BillingCycle

data class AvailableIntervalSubscriptions(
    val billingCycle: BillingCycle,
    val intervalSubscriptions: List<AvailableSubscription>
)
