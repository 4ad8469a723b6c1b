package co.zenrivel.zenrivel.network

import auth.TokenStorageFactory
import co.zenrivel.zenrivel.shared.network.NetworkListener
import config.AppSettings

/**
 * Host and web app URL are copied once from the given settings at construction.
 */
class ApiConfig(clusterConfig: AppSettings) : NetworkListener {
    val tokenPrefs = TokenStorageFactory.create()
    private val tokenRefresher = SharedInstances.getTokenRefresher()

    val host: String = clusterConfig.host

    val webAppUrl: String = clusterConfig.webAppUrl
}
