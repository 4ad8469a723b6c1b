package subscription.model

import kotlinx.datetime.LocalDate

/**
 * Status of a plan set to end on cancelDate.
 */
data class PendingCancel(
    val cancelDate: LocalDate
) : SubscriptionStatus
