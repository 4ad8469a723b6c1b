package analytics

/** Sends a screen's automatic event (such as its page view). */
fun Analytics.autoTrack(event: AnalyticsEvent) = trackEvent(event, mutableMapOf())
