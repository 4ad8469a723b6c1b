/*
 * Analytics event for selecting a guide resource, reporting the skill id and optionally the view
 * origin.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GuideResourceSelected(
    val skillId: String,
    val resourceViewOrigin: ResourceOrigin? = null,
    override val eventName: String = "Guide Resource Selected",
) : Serializable, AnalyticsEvent {
    override val data
        get() =
            mutableMapOf<String, Any>().apply {
                put("skill_id", skillId)
                // The key is absent when the origin is null; otherwise its rawValue is sent.
                resourceViewOrigin?.let { put("resource_view_origin", it.rawValue) }
            }
}
