package pubsub

/** One receive call of a subscription; [b] hands what it got to [onSuccess]. */
class ReceiveMessagesEffect(@JvmField val onSuccess: (ReceiveMessagesResult) -> Unit) {
    companion object {
        @JvmStatic
        fun b(effect: ReceiveMessagesEffect, result: ReceiveMessagesResult) = effect.onSuccess(result)
    }
}
