/*
 * Signs each request with the current access token and, on a 401 response, refreshes the token and
 * sends the request once more.
 */
package co.zenrivel.zenrivel.network

import app.auth.TokenStorage
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OAuthInterceptor : Interceptor {
    private val tokenPrefs = TokenStorage.get()
    val tokenRefresher = SharedInstances.instance

    private fun authorizedRequest(request: Request, accessToken: String?): Request {
        val authToken = tokenPrefs.getAuthToken()
        val builder = request.newBuilder()
            .header(
                "Authorization",
                "${authToken?.getCapitalizedTokenType()} $accessToken"
            )
        // An Accept header the caller set is kept; only a missing one defaults to JSON.
        if (request.header("Accept") == null) {
            builder.header("Accept", "application/json")
        }
        return builder.build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val accessToken = runBlocking { tokenRefresher.getAccessToken() }
        var response = chain.proceed(authorizedRequest(request, accessToken))
        if (response.code == 401) {
            tokenRefresher.refreshToken(accessToken, "401-OAuthInterceptor")
            val accessToken = runBlocking { tokenRefresher.getAccessToken() }
            val retryRequest = authorizedRequest(request, accessToken)
            // The refused response is closed before the retry, and the retry's response is
            // returned whatever its code, so there is at most one retry.
            response.body?.let { response.close() }
            response = chain.proceed(retryRequest)
        }
        return response
    }
}
