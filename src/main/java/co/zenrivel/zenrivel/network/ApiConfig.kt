package co.zenrivel.zenrivel.network

import app.auth.TokenStorage
import co.zenrivel.zenrivel.shared.network.NetworkListener
import config.AppSettings

/**
 * Host and web app URL are copied once from the given settings at construction. The shared
 * (Ktor) layer reads its REST base and WebSocket URLs from the same host, the session key from
 * [tokenManager] and the token type from [authProvider].
 */
class ApiConfig(clusterConfig: AppSettings) : NetworkListener {
    val authProvider = TokenStorage.get()
    val tokenManager = SharedInstances.instance

    val host: String = clusterConfig.host

    val webAppUrl: String = clusterConfig.webAppUrl

    val baseUrl: String = host.trimEnd('/')

    /** The ActionCable endpoint of the same host, over ws(s). */
    val webSocketUrl: String = baseUrl.replaceFirst("http", "ws") + "/cable"
}
