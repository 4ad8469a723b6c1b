package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
 * @property reason The reason for the audio route change.
 * @property currentOutput The current audio output.
 */
data class AudioRouteChanged(
    val reason: RouteChangeReason,
    val currentOutput: String,
    override val eventName: String = "Audio Route Changed"
) : AnalyticsEvent, Serializable {

    /**
     * Always exactly two entries: reason and current_output.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            // The enum's rawValue is sent, not the enum object itself.
            put("reason", reason.rawValue)
            put("current_output", currentOutput)
        }
}
