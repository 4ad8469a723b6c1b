package co.zenrivel.zenrivel.videochat

import app.chat.pubnub.PubNubClient
import channels.ChannelSubscriptionController
import com.pubnub.api.models.consumer.PNStatus

/**
 * Handles the events of a messaging subscription; [kind] selects the owner. Kind 16: a status in
 * one of the controller's error categories makes its client reconnect.
 */
class PubNubEventHandler(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        when (kind) {
            16 -> {
                val controller = target as ChannelSubscriptionController
                val status = event as? PNStatus ?: return Unit
                if ((controller.errorCategories as List<*>).contains(status.category)) {
                    (controller.pubNubClient as PubNubClient?)?.pubNub?.reconnect()
                }
            }
        }
        return Unit
    }
}
