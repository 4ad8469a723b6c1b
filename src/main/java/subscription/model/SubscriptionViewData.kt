package subscription.model

import app.models.ConsumerPromotionKmp
import kotlinx.datetime.Instant

/**
 * The status header is always present, while the promotion, both plans and the date the current
 * billing cycle ends may be null.
 */
data class SubscriptionViewData(
    val promotion: ConsumerPromotionKmp?,
    val currentSubscriptionHeader: SubscriptionStatus,
    val currentPlan: CurrentPlan?,
    val pendingPlanChange: PendingPlanChange?,
    val availableIntervalSubscriptions: List<AvailableIntervalSubscriptions>,
    val nextBillingCycleStart: Instant? = null
)
