/*
 * Serializable subscription record that maps snake_case keys to a billing-cycle end instant, links
 * and an upcoming schedule; the instant and the schedule may be null.
 */
package app.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerSubscriptionKmp(
    @SerialName("billing_cycle_end_date")
    val billingCycleEndDate: Instant?,
    val links: ConsumerSubscriptionLinks,
    @SerialName("upcoming_subscription_schedule")
    val upcomingSubscriptionSchedule: UpcomingSubscriptionSchedule?,
    ) {
    companion object
}
