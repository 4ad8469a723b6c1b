/*
 * Analytics event that records an email client string under the email_client key, in a map rebuilt
 * on each read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class EmailAppOpened(
    val emailClient: String,
    override val eventName: String = "Email App Opened"
) : AnalyticsEvent, Serializable {
    override val data: MutableMap<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("email_client", emailClient)
        }
}
