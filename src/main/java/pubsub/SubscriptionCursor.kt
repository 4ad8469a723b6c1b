package pubsub

/** Where a subscription has read up to: the last [timetoken] in [region]. */
data class SubscriptionCursor(val timetoken: Long, val region: String?)
