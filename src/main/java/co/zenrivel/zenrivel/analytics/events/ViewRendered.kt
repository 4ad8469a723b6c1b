/*
 * Analytics event for a rendered view, reporting which component view appeared and from which
 * page.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ViewRendered(
    val viewName: ComponentView,
    val sourceView: PageName,
    override val eventName: String = "View Rendered"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            // Both entries send the rawValue of each value rather than the objects themselves.
            put("view_name", viewName.rawValue)
            put("source_view", sourceView.rawValue)
        }
}
