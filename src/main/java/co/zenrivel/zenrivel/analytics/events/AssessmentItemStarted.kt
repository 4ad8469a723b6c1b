/*
 * Builds the analytics payload for an assessment item being started, using the keys of the
 * selected event except value.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class AssessmentItemStarted(
    val id: Int? = null,
    val assessmentId: Int? = null,
    val key: String,
    val itemType: String,
    val itemOrderIndex: Int,
    override val eventName: String = "Assessment Item Started"
): AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                // With both ids null, the map holds only key, item_type and item_order_index.
                if (id != null) put("id", id)
                if (assessmentId != null) put("assessment_id", assessmentId)
                put("key", key)
                put("item_type", itemType)
                put("item_order_index", itemOrderIndex)
            }
        }
}
