/*
 * Analytics event for the additional recommended items question being shown; its payload always
 * holds exactly one entry, the section's rawValue under section_id.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class AdditionalRecommendedItemsQuestionShown(val sectionId: SectionType, override val eventName: String = "Additional Recommended Items Question Shown") : AnalyticsEvent, Serializable {
    override val data: Map<String, Any> get() {
        val map = mutableMapOf<String, Any>()
        map["section_id"] = sectionId.rawValue
        return map;
    }
}
