package tracking

import analytics.Analytics
import analytics.Analytics2
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import analytics.MonitoringInitializer
import analytics.MonitoringInitializerHolder
import android.content.Context
import co.zenrivel.zenrivel.network.services.ServiceHolder

/** The app's Segment manager, built once. */
val analyticsHelper: AnalyticsManager by lazy { AnalyticsManager() }

/** Sets up the Segment client for the default cluster, before anyone signs in. */
fun AnalyticsManager.configureAnalytics() = onResult(ServiceHolder.instance.getDefaultClusterConfig())

/** The app-wide analytics. */
val appAnalytics: Analytics get() = Analytics2.analytics

/** Sends [event] to the analytics. */
fun Analytics.trackEvent(event: AnalyticsEvent) = trackEvent(event, mutableMapOf())

/** The device the analytics describe. */
class AnalyticsDeviceInfo(val context: Context)

/** The monitoring (Datadog) session of the app. */
object AnalyticsSession {
    @JvmStatic
    fun create(): MonitoringInitializer = MonitoringInitializerHolder.getInstance()
}
