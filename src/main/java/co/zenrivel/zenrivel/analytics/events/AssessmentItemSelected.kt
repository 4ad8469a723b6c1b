/*
 * Builds the analytics payload for a selected assessment item. Each read of data returns a new map
 * holding the item's key, type and order index, plus id, assessment_id and value when they are
 * non-null.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class AssessmentItemSelected(
    val id: Int? = null,
    val assessmentId: Int? = null,
    val key: String,
    val itemType: String,
    val itemOrderIndex: Int,
    val value: String? = null,
    override val eventName: String = "Assessment Item Selected"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                if (id != null) put("id", id)
                if (assessmentId != null) put("assessment_id", assessmentId)
                put("key", key)
                put("item_type", itemType)
                put("item_order_index", itemOrderIndex)
                // This value entry is the only key that differs from the started event.
                if (value != null) put("value", value)
            }
        }
}
