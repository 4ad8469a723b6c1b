/*
 * Property-less analytics event for an Apple login; data yields a new empty map on each read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class LoggedInWithApple(
    override val eventName: String = "Logged In With Apple",
) : Serializable, AnalyticsEvent {
    override val data
        get() = mutableMapOf<String, Any>()
}
