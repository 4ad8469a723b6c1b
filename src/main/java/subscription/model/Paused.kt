package subscription.model

import kotlinx.datetime.LocalDate

/**
 * Status of a paused plan, holding the date the pause lasts until.
 */
data class Paused(
    val pauseUntilDate: LocalDate
) : SubscriptionStatus
