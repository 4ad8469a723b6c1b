package co.zenrivel.zenrivel.network

import app.auth.TokenStorage
import co.zenrivel.zenrivel.shared.network.NetworkListener
import config.AppSettings

/**
 * Host and web app URL are copied once from the given settings at construction.
 */
class ApiConfig(clusterConfig: AppSettings) : NetworkListener {
    val tokenPrefs = TokenStorage.get()
    private val tokenRefresher = SharedInstances.instance

    val host: String = clusterConfig.host

    val webAppUrl: String = clusterConfig.webAppUrl
}
