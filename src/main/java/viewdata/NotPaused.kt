package viewdata

import subscription.model.SubscriptionStatus

/** A subscription that is neither paused nor about to pause or cancel. */
object NotPaused : SubscriptionStatus
