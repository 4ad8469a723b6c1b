/*
 * Two names for sending one event with no extra properties; send and track do the same thing.
 */
package tracking

import analytics.Analytics
import analytics.AnalyticsEvent

object EventTracker {
    @JvmStatic
    fun send(analytics: Analytics, event: AnalyticsEvent) = analytics.trackEvent(event)

    @JvmStatic
    fun track(analytics: Analytics, event: AnalyticsEvent) = analytics.trackEvent(event)
}
