/*
 * Analytics event for a click on a workshop card, reporting its id and title under fixed keys with
 * an overridable event name.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class WorkshopCardClicked(
    val id: Int,
    val title: String,
    override val eventName: String = "Workshop Card Clicked"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            return mapOf(
                "id" to id,
                "title" to title
            )
        }
}
