/*
 * Picks the analytics client that matches the signed-in cluster. onResult takes the first region
 * of the cluster configuration and builds a Segment client through SegmentClientFactory the first
 * time that region is seen. It caches that client and makes it active. onCancelled flushes and
 * resets the active client, then falls back to the client cached under PRE_LOGIN. Events sent
 * while no client is active are dropped. The manager passes itself to the factory inside a
 * CaseInvoker, so SourceMiddleware reads userState each time an event is sent.
 */
package analytics

import app.delegates.MultiTypeHandler
import app.factories.CaseInvoker
import co.zenrivel.zenrivel.network.authentication.AuthCallback
import co.zenrivel.zenrivel.utils.AppUtils
import config.AppSettings
import java.util.LinkedHashMap

/**
 * Keeps one [AnalyticsClient] per cluster region and sends events to the active one.
 *
 * @property client Currently active [AnalyticsClient].
 * @property clientCache Clients created so far, keyed by region.
 */
class AnalyticsManager() : AuthCallback {
    var client: AnalyticsClient? = null

    val deviceInfo: MultiTypeHandler

    val clientCache: LinkedHashMap<String?, AnalyticsClient?> = LinkedHashMap()

    var userState: androidx.work.impl.model.e_2

    val brazeWrapper by lazy { DelegatingLifecycleCallbacks() }

    init {
        deviceInfo = MultiTypeHandler(2)
        userState = androidx.work.impl.model.e_2(2, null, null)
    }

    override fun onResult(clusterConfig: AppSettings) {
        val region = clusterConfig.regions.firstOrNull()
        var cached = clientCache[region]
        // The region key is null when the regions list is empty, and LinkedHashMap accepts null as
        // a key.
        if (cached == null) {
            val wrapper = brazeWrapper
            val holder = CaseInvoker(this, 4)
            if (!AppUtils.isEspressoAvailable()) {
                val token = clusterConfig.segmentToken
                val level = clusterConfig.segmentLogLevel
                val factory = SegmentClientFactory(clusterConfig, holder, deviceInfo, wrapper)
                // No client is built when Espresso is available or the token or log level is
                // missing. The stored null fails the cache check, so the next onResult for that
                // region tries again.
                if (token != null && level != null) {
                    cached = factory(token, level)
                }
            }
            clientCache[region] = cached
        }
        this.client = cached
    }

    override fun onCancelled() {
        client?.analytics?.flush()
        client?.reset()
        // The active client becomes null if nothing was ever cached under PRE_LOGIN, so later
        // events are dropped.
        client = clientCache["PRE_LOGIN"]
    }

    fun track(event: String, properties: Map<String, Any?>) {
        client?.trackEvent(event, properties)
    }

    /**
     * Sends the event under its name; keys of propertiesMap override the same keys of its data.
     */
    @Suppress("UNCHECKED_CAST")
    fun trackEvent(event: AnalyticsEvent, propertiesMap: Map<String?, Any?>) {
        // For example, data {a=1, b=2} with propertiesMap {b=3} sends {a=1, b=3}.
        track(event.eventName, (event.data + propertiesMap) as Map<String, Any?>)
    }

    companion object {
        @JvmStatic
        fun exceptionProperties(
            context: String?,
            exceptionMessage: String?,
            exceptionClass: String?,
            rootExceptionMessage: String?,
            rootExceptionKlass: String?
        ): LinkedHashMap<String, String?> {
            return linkedMapOf(
                "context" to context,
                "exception_message" to exceptionMessage,
                "exception_class" to exceptionClass,
                "root_exception_message" to rootExceptionMessage,
                "root_exception_class" to rootExceptionKlass
            )
        }
    }
}
