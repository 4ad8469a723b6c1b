/*
 * Analytics event marking the start of an audio session interruption; it carries no properties
 * besides its name.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class AudioSessionInterruptionBegan(
    override val eventName: String = "Audio Session Interruption Began"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() = mutableMapOf()
}
