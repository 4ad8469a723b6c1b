/*
 * Subscription status for a cancellation taking effect at cancelDate.
 */
package subscription.model

import kotlinx.datetime.Instant

data class PendingCancel(
    val cancelDate: Instant
) : SubscriptionStatus
