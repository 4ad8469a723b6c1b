package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class DiscoverCategoryItemSelected(
    // category name
    val name: String,
    // category type
    val type: String,
    // position of the category in the list
    val position: Int,
    override val eventName: String = "Discover Category Item Selected"
) : AnalyticsEvent, Serializable {
    /**
     * All three properties are non-null, so every event carries exactly the keys name, type and
     * position.
     */
    override val data: Map<String, Any?>
        get() = mutableMapOf<String, Any>().apply {
            put("name", name)
            put("type", type)
            put("position", position)
        }
}
