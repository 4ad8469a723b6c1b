package subscription.model

import kotlinx.datetime.LocalDate

/**
 * Status of a plan set to pause on pauseDate.
 */
data class PendingPause(
    val pauseDate: LocalDate
) : SubscriptionStatus
