/*
 * Page view analytics event where only the page name is required; each other field reaches the
 * data map only when it is non-null.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class PageViewed(
    val pageName: PageName,
    val type: PageDetail? = null,
    val transitionTime: String? = null,
    val fromRoute: String? = null,
    val toRoute: String? = null,
    val browserUrl: String? = null,
    val hubspotContactId: String? = null,
    val recordId: String? = null,
    override val eventName: String = "Page Viewed",
) : AnalyticsEvent, Serializable {
    /**
     * A new LinkedHashMap is built on each read, so keys come out in insertion order; for example,
     * PageViewed(name, toRoute = "b") yields only page_name and then to_route.
     */
    override val data: Map<String, Any>
        get() = LinkedHashMap<String, Any>().apply {
            put("page_name", pageName.rawValue)
            // The type is stored as its rawValue, not as the object.
            if (type != null) {
                put("type", type.rawValue)
            }
            if (transitionTime != null) {
                put("transition_time", transitionTime)
            }
            if (fromRoute != null) {
                put("from_route", fromRoute)
            }
            if (toRoute != null) {
                put("to_route", toRoute)
            }
            if (browserUrl != null) {
                put("browser_url", browserUrl)
            }
            if (hubspotContactId != null) {
                put("hubspotContactId", hubspotContactId)
            }
            if (recordId != null) {
                put("record_id", recordId)
            }
        }
}
