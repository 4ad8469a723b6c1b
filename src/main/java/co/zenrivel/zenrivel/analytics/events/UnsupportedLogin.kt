/*
 * Analytics event for an unsupported login, with an optional reason.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class UnsupportedLogin(
    val reason: UnsupportedLoginReason? = null,
    override val eventName: String = "Unsupported Login"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            // A null reason yields an empty data map; otherwise the reason's rawValue is sent.
            this@UnsupportedLogin.reason?.let { put("reason", it.rawValue) }
        }
}
