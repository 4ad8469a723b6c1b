package subscription.model

/** The state of the current plan that heads the subscription screen. */
interface SubscriptionStatus
