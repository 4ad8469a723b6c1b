package app.chat.pubnub

import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.v2.PNConfiguration
import pubnub.PubNubListener

/** A PubNub connection for one user, built from the shared configuration with that user's id. */
class PubNubClient(userId: String, config: PNConfiguration) {
    val pubNub: PubNub = PubNub.create(
        PNConfiguration.builder(config).apply { this.userId = UserId(userId) }.build()
    )

    /** The listener currently added to [pubNub], if any. */
    var listener: PubNubListener? = null
}
