package app.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * links must be present and non-null; the date and upcoming schedule may be null.
 */
@Serializable
data class ConsumerSubscriptionKmp(
    val billingCycleEndDate: Instant?,
    val links: ConsumerSubscriptionLinks,
    val upcomingSubscriptionSchedule: UpcomingSubscriptionSchedule?,
    ) {
    companion object
}
