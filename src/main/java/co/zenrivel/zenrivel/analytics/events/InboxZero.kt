/*
 * Analytics event named Inbox Zero with an optional first-session-load flag.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class InboxZero(
    val firstSessionLoad: Boolean? = null,
    override val eventName: String = "Inbox Zero",
) : Serializable, AnalyticsEvent {
    override val data
        get() =
            mutableMapOf<String, Any>().apply {
                // A null flag adds no key, so false and absent stay distinct.
                firstSessionLoad?.let { put("first_session_load", firstSessionLoad) }
            }
}
