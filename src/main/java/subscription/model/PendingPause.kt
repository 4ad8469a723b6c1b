/*
 * Subscription status for a pause scheduled to begin at pauseDate.
 */
package subscription.model

import kotlinx.datetime.Instant

data class PendingPause(
    val pauseDate: Instant
) : SubscriptionStatus
