/*
 * Reports leaving a page early as an analytics event, keyed by the page's rawValue with an
 * optional failed trace duration.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class PageEarlyExit(
    val pageName: PageName,
    val failedTraceDuration: Double? = null,
    override val eventName: String = "Page Early Exit"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            val analyticsMap = mutableMapOf<String, Any>()
            analyticsMap["page_name"] = pageName.rawValue
            // A null duration drops failed_trace_duration, while 0.0 would still be sent.
            failedTraceDuration?.let {
                analyticsMap["failed_trace_duration"] = it
            }
            return analyticsMap
        }
}
