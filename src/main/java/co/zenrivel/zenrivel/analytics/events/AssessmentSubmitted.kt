/*
 * Analytics event recording an assessment submission, together with the redirect URL the caller
 * passes in.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class AssessmentSubmitted(
    val redirectUrl: String,
    override val eventName: String = "Assessment Submitted"
) : AnalyticsEvent, Serializable {

    /**
     * A fresh map is built on every read, so callers never share one instance.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("redirect_url", redirectUrl)
        }
}
