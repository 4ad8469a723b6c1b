/*
 * Stops a request before it reaches the network when the connectivity check reports NOT_CONNECTED,
 * logging under the REST tag and throwing NoNetworkConnectionException; any other network type
 * lets the request pass on unchanged.
 */
package co.zenrivel.zenrivel.network

import co.zenrivel.zenrivel.components.exceptions.NoNetworkConnectionException
import co.zenrivel.zenrivel.utils.NetworkUtil.Type
import app.delegates.DelegatingHandler
import logging.Logs
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import kotlin.jvm.Throws

class NetworkConnectivityInterceptor : Interceptor {

    val connectivityMonitor = DelegatingHandler(28)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (connectivityMonitor.getNetworkType() == Type.NOT_CONNECTED) {
            val tree = Logs.tree
            tree.tag("REST")
            tree.log("No network connectivity!")
            throw NoNetworkConnectionException()
        }
        return chain.proceed(chain.request())
    }
}
