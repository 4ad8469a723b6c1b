/*
 * Records a skipped coach preference step with its rematch flag, as a one-entry map rebuilt on
 * each read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachPreferencesSkipped(
    val rematch: Boolean,
    override val eventName: String = "Coach Preferences Skipped",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>("rematch" to rematch)
}
