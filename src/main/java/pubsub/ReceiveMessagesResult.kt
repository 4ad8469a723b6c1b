package pubsub

/** The messages one receive call got, and the cursor to read on from. */
data class ReceiveMessagesResult(val messages: List<Any?>, val subscriptionCursor: SubscriptionCursor)
