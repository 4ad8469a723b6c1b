/*
 * Records whether feedback was shown when a call session ended, as a one-entry map rebuilt on each
 * read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachEndedCallSession(
    val feedbackShown: Boolean,
    override val eventName: String = "Coach Ended Call Session",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>("feedback_shown" to feedbackShown)
}
