/*
 * Analytics event for a Google login, with a default name and no properties.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class LoggedInWithGoogle(
    override val eventName: String = "Logged In With Google",
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() = mutableMapOf()
}
