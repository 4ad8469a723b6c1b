/*
 * Analytics event marking the end of an audio session interruption; it carries no properties
 * besides its name.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class AudioSessionInterruptionEnded(
    override val eventName: String = "Audio Session Interruption Ended"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() = mutableMapOf()
}
