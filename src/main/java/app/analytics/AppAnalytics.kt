package app.analytics

import analytics.Analytics
import analytics.Analytics2
import analytics.AnalyticsEvent

/** The app-wide analytics that App sets up. */
val analytics: Analytics get() = Analytics2.analytics

/** Sends [event] with no extra properties. */
fun Analytics.trackEvent(event: AnalyticsEvent) = trackEvent(event, mutableMapOf())

fun Analytics.track(event: AnalyticsEvent) = trackEvent(event, mutableMapOf())
