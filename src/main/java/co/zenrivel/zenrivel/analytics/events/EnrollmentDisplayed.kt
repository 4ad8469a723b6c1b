/*
 * Analytics event for a displayed enrollment that sends its id, type and recommended flag, in a
 * map rebuilt on each read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class EnrollmentDisplayed(
    val id: String,
    val type: String,
    val recommended: Boolean,
    override val eventName: String = "Enrollment Displayed"
) : AnalyticsEvent, Serializable {
    override val data: MutableMap<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("id", id)
            put("type", type)
            put("recommended", recommended)
        }
}
