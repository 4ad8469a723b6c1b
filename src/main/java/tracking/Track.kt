package tracking

import analytics.Analytics
import analytics.AnalyticsEvent

/** Sends [event] with no extra properties. */
fun Analytics.track(event: AnalyticsEvent) = trackEvent(event)
