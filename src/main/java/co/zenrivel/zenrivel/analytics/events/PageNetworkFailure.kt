/*
 * Page network failure analytics event whose data always holds the page name's raw value.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class PageNetworkFailure(
    val pageName: PageName,
    val failedTraceDuration: Double? = null,
    override val eventName: String = "Page Network Failure",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = LinkedHashMap<String, Any>().apply {
            put("page_name", pageName.rawValue)
            // With no duration given, the key is left out rather than stored as null.
            if (failedTraceDuration != null) {
                put("failed_trace_duration", failedTraceDuration)
            }
        }
}
