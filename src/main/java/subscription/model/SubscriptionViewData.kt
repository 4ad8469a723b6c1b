package subscription.model

import app.models.ConsumerPromotionKmp

/**
 * The status header is always present, while the promotion and both plans may be null.
 */
data class SubscriptionViewData(
    val promotion: ConsumerPromotionKmp?,
    val currentSubscriptionHeader: SubscriptionStatus,
    val currentPlan: CurrentPlan?,
    val pendingPlanChange: PendingPlanChange?,
    val availableIntervalSubscriptions: List<AvailableIntervalSubscriptions>
)
