package pubnub

import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult

/** Passes the statuses and messages of a subscription on to [handler]. */
class PubNubListener(val handler: (Any?) -> Any?) : SubscribeCallback() {
    override fun status(pubnub: PubNub, status: PNStatus) {
        handler(status)
    }

    override fun message(pubnub: PubNub, result: PNMessageResult) {
        handler(result)
    }
}
