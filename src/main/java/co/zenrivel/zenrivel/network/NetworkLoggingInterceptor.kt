/*
 * Stamps each request with its send time and lets the rest of the chain run. It then reports URL,
 * method, status, request id and elapsed milliseconds to the crash reporter's log and as a Network
 * Request analytics event. The email query value is replaced by REDACTED only in what is reported;
 * the request actually sent keeps it. If a later interceptor or the call throws, proceed throws
 * too and nothing is reported.
 */
package co.zenrivel.zenrivel.network

import analytics.Analytics2
import analytics.AnalyticsTracker
import com.google.android.gms.internal.mlkit_vision_common.U2_2
import com.google.firebase.crashlytics.internal.common.l_2
import okhttp3.Interceptor
import okhttp3.Response
import org.joda.time.DateTime

class NetworkLoggingInterceptor : Interceptor {

    val analytics: AnalyticsTracker = Analytics2.analytics as AnalyticsTracker

    override fun intercept(chain: Interceptor.Chain): Response {
        // The header also travels to the server, and it is the only source of the start time read
        // back below.
        val request =
            chain
                .request()
                .newBuilder()
                .header("client_request_send_time", System.currentTimeMillis().toString())
                .build()

        val response = chain.proceed(request)

        val email = request.url.queryParameter("email")
        val sanitizedUrl =
            if (email != null) {
                request.url.newBuilder().setQueryParameter("email", "REDACTED").build()
            } else {
                request.url
            }
        val method = request.method
        val statusCode = response.code
        val uuid = response.header("X-Request-Id")
        val startTime = request.header("client_request_send_time")?.toLong()
        // Both sides are epoch milliseconds: a request sent at 1000 and answered at 1250 gives
        // 250, which includes every interceptor after this one.
        val duration = startTime?.let { DateTime.now().millis - it }
        val message = "Network Call $sanitizedUrl $method $statusCode $uuid $duration ms."
        // Writes the message to the crash reporter's log
        val core = U2_2.b().core
        val elapsed = System.currentTimeMillis() - core.d
        core.o.a.a(l_2(core, elapsed, message, 0))
        // A null client skips the event; the response is returned either way.
        analytics.segmentManager.client?.trackEvent(
            "Network Request",
            mapOf(
                "url" to sanitizedUrl.toString(),
                "method" to method,
                "status_code" to statusCode,
                "uuid" to uuid,
                "duration" to duration,
            ),
        )

        return response
    }
}
