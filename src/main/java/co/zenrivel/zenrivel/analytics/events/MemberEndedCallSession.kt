/*
 * Analytics event for a member ending a call session, recording whether feedback was shown.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class MemberEndedCallSession(
    val feedbackShown: Boolean,
    override val eventName: String = "Member Ended Call Session",
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            // Always holds exactly one key, feedback_shown.
            val map = mutableMapOf<String, Any>()
            map["feedback_shown"] = feedbackShown
            return map
        }
}
