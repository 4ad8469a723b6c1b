package co.zenrivel.zenrivel.messaging

/** Gives out the push messaging id (the device token) the messaging service registers. */
class MessagingIdProvider
