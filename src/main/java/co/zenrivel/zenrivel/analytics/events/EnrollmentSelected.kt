/*
 * Analytics event for a selected enrollment, with the same id, type and recommended entries as
 * EnrollmentDisplayed but a different default eventName.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class EnrollmentSelected(
    val id: String,
    val type: String,
    val recommended: Boolean,
    override val eventName: String = "Enrollment Selected"
) : AnalyticsEvent, Serializable {
    override val data: MutableMap<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("id", id)
            put("type", type)
            put("recommended", recommended)
        }
}
