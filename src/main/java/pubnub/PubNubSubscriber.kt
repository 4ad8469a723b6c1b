package pubnub

import channels.ChannelSubscriptionController
import co.zenrivel.zenrivel.network.services.UserData

/** The subscription of [controller] to the channel of [channelData]. */
class PubNubSubscriber(val controller: ChannelSubscriptionController, val channelData: UserData)
