package D2

import analytics.Analytics
import analytics.Analytics2
import analytics.AnalyticsEvent

/** Sends analytics events. */
object i_2 {
    @JvmStatic
    fun b(analytics: Analytics, event: AnalyticsEvent) = Analytics2.trackEvent(analytics, event)
}
