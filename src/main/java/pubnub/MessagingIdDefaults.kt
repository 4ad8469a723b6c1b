package pubnub

import co.zenrivel.zenrivel.messaging.MessagingIdProvider

/** The shared provider of the push messaging id. */
object MessagingIdDefaults {
    @JvmStatic
    val messagingIdProvider = MessagingIdProvider()
}
