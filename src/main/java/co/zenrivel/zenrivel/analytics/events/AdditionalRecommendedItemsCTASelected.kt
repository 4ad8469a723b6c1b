/*
 * Analytics event for the choice made on the additional recommended items prompt, with section and
 * origin sent as their rawValue forms.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class AdditionalRecommendedItemsCTASelected(val sectionId: SectionType, val requestedMore: Boolean, val origin: OriginType, override val eventName: String = "Additional Recommended Items CTA Selected") : AnalyticsEvent, Serializable {
    override val data: Map<String, Any> get() {
        val map = mutableMapOf<String, Any>()
        map["section_id"] = sectionId.rawValue
        // Stored as a Boolean, not converted to a string.
        map["requested_more"] = requestedMore
        map["origin"] = origin.rawValue
        return map;
    }
}
