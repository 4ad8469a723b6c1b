/*
 * Records a filter choice on activities, sending only the filter type's raw value under
 * filter_type.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class FilterActivities(
    val filterType: FilterType,
    override val eventName: String = "Filter Activities",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("filter_type", filterType.rawValue)
        }
}
