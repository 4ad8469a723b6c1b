/*
 * Analytics event for a click on the coaching circles banner; it carries its name and no
 * properties.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachingCirclesBannerClicked(
    override val eventName: String = "Coaching Circles Banner Clicked",
): AnalyticsEvent, Serializable {
    override val data: Map<String, Any?>
        get() = mutableMapOf()
}
