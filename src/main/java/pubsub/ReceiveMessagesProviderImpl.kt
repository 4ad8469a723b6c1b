package pubsub

import com.pubnub.internal.models.server.SubscribeEnvelope

/** Receives a subscription's messages; [a] hands each envelope the server sent to [onEnvelope]. */
class ReceiveMessagesProviderImpl(@JvmField val onEnvelope: (SubscribeEnvelope) -> Any?) {
    companion object {
        @JvmStatic
        fun a(provider: ReceiveMessagesProviderImpl, envelope: SubscribeEnvelope) = provider.onEnvelope(envelope)
    }
}
