/*
 * Page-load analytics event whose data map holds the page name's raw value, the trace id and the
 * trace duration, and is rebuilt on every read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class PageLoaded(
    val pageName: PageName,
    val traceId: String,
    val traceDuration: Double,
    override val eventName: String = "Page Loaded",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = LinkedHashMap<String, Any>().apply {
            put("page_name", pageName.rawValue)
            put("trace_id", traceId)
            put("trace_duration", traceDuration)
        }
}
