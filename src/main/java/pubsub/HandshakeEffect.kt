package pubsub

/** The subscribe handshake; [b] hands the cursor it got to [onSuccess]. */
class HandshakeEffect(@JvmField val onSuccess: (SubscriptionCursor) -> Unit) {
    companion object {
        @JvmStatic
        fun b(effect: HandshakeEffect, cursor: SubscriptionCursor) = effect.onSuccess(cursor)
    }
}
