package co.zenrivel.zenrivel.coaching.plan

/**
 * Plan event that opens the subscription screen.
 */
object SubscriptionUpsellEvent : CoachingPlanItem()
