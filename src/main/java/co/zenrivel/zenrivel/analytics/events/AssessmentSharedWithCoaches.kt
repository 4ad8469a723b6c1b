/*
 * Analytics event recording that an assessment, identified by its integer id, was shared with
 * coaches.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class AssessmentSharedWithCoaches(
    val assessmentId: Int,
    override val eventName: String = "Assessment Shared with Coaches"
) : AnalyticsEvent, Serializable {

    /**
     * Rebuilt as a new map on every read, with the id under assessment_id.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("assessment_id", assessmentId)
        }
}
