/*
 * Describes an analytics event that carries only its name; the data getter returns a new empty map
 * on every read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/** Application Will Enter Foreground Event  */
data class ApplicationWillEnterForeground(
    override val eventName: String = "Application Will Enter Foreground"
): AnalyticsEvent, Serializable {
    override val data: Map<String, Any> get() {
        return mutableMapOf<String, Any>().apply {
        }
    }
}
