package co.zenrivel.zenrivel.network.services

import com.pubnub.api.v2.PNConfiguration

/** Settings of the messaging service; the PubNub keys are set once known. */
object ServiceSettings {
    @JvmStatic
    var pubNubConfig: PNConfiguration? = null
}
