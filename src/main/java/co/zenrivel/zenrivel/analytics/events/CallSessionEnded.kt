/*
 * Analytics event recording that a call session ended and whether feedback was shown, sent as a
 * single boolean property.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
 * @property feedbackShown Whether feedback was shown.
 */
data class CallSessionEnded(
    val feedbackShown: Boolean,
    override val eventName: String = "Call Session Ended"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            // The boolean goes in as-is rather than as a string.
            put("feedback_shown", feedbackShown)
        }
}
