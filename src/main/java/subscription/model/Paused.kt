/*
 * Subscription status for a paused plan, holding when the pause ends.
 */
package subscription.model

import kotlinx.datetime.Instant

data class Paused(
    val pauseUntilDate: Instant
) : SubscriptionStatus
