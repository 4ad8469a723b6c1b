package co.zenrivel.zenrivel.network.services

import com.pubnub.api.UserId
import com.pubnub.api.v2.PNConfiguration
import config.AppSettings

/** Settings of the messaging service; the PubNub keys are set once known. */
object ServiceSettings {
    @JvmStatic
    var pubNubConfig: PNConfiguration? = null

    /**
     * Takes the PubNub settings of the cluster that a session opens on (at the app's start or a
     * sign-in). Each member's client replaces the user id; a cluster without keys leaves it null.
     */
    fun useCluster(cluster: AppSettings) {
        val origin = cluster.pubNubOrigin
        pubNubConfig = cluster.pubNubSubscribeKey?.let { subscribeKey ->
            PNConfiguration.builder(UserId("member"), subscribeKey) {
                publishKey = cluster.pubNubPublishKey
                this.origin = origin.substringAfter("://")
                secure = origin.startsWith("https:")
            }.build()
        }
    }
}
