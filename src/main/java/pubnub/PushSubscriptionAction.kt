package pubnub

import app.chat.pubnub.PubNubClient
import channels.ChannelSubscriptionController
import co.zenrivel.zenrivel.network.services.UserData
import com.pubnub.api.enums.PNPushType
import kotlin.jvm.internal.Ref

/**
 * Kind 0 registers the device token for push on the user's channel, any other kind removes it;
 * [done] records that the request was sent.
 */
class PushSubscriptionAction(
    val kind: Int,
    val controller: ChannelSubscriptionController,
    val done: Ref.BooleanRef
) {
    fun invoke(token: String, channelData: UserData, client: PubNubClient) {
        val channels = listOf(channelData.channel!!)
        val request = if (kind == 0) {
            client.pubNub.addPushNotificationsOnChannels(PNPushType.FCM, channels, token)
        } else {
            client.pubNub.removePushNotificationsFromChannels(PNPushType.FCM, channels, token)
        }
        request.async { }
        done.element = true
    }
}
