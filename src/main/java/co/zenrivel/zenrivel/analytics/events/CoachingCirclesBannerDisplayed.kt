/*
 * Analytics event for a display of the coaching circles banner; it carries its name and no
 * properties.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachingCirclesBannerDisplayed(
    override val eventName: String = "Coaching Circles Banner Displayed",
): AnalyticsEvent, Serializable {
    override val data: Map<String, Any?>
        get() = mutableMapOf()
}
