package tracking

import analytics.Analytics2
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker

/** The app-wide analytics as the tracker App builds. */
val analytics: AnalyticsTracker get() = Analytics2.analytics as AnalyticsTracker

/** Sends [event] to the analytics. */
fun AnalyticsTracker.logEvent(event: AnalyticsEvent) = trackEvent(event, mutableMapOf())
