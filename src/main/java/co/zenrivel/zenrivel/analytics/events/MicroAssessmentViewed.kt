/*
 * Analytics event for viewing a micro assessment, tagged with its assessment type.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class MicroAssessmentViewed(
    val assessmentType: String,
    override val eventName: String = "Micro Assessment Viewed",
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            // A fresh map is built on every read of data, holding only assessment_type.
            val map = mutableMapOf<String, Any>()
            map["assessment_type"] = assessmentType
            return map
        }
}
