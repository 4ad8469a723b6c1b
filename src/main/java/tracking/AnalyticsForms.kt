package tracking

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.AnalyticsHolder

/** The app-wide tracker that App sets up, under the name some callers use. */
object AnalyticsProvider {
    @JvmStatic
    val analytics: AnalyticsTracker get() = AnalyticsHolder.analytics
}

/** Sends one event with no extra properties, for callers that name the tracker explicitly. */
object AnalyticsTracking {
    @JvmStatic
    fun track(analytics: Analytics, event: AnalyticsEvent) = analytics.trackEvent(event, mutableMapOf())
}

typealias AnalyticsExtensions = AnalyticsTracking

typealias DefaultAnalyticsTracker = analytics.AnalyticsTracker
