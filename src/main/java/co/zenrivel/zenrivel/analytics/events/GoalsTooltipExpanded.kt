/*
 * Parameterless analytics event whose name defaults but can be overridden.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GoalsTooltipExpanded(
    override val eventName: String = "Goals Tooltip Expanded"
) : AnalyticsEvent, Serializable {
    /**
     * Returns a fresh empty map on each access.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>()
}
