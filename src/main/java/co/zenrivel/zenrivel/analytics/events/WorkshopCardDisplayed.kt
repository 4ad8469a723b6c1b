/*
 * Analytics event raised for a displayed workshop card; the data getter reports id and title, and
 * eventName can be overridden per instance.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class WorkshopCardDisplayed(
    val id: Int,
    val title: String,
    override val eventName: String = "Workshop Card Displayed"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            return mapOf(
                "id" to id,
                "title" to title
            )
        }
}
