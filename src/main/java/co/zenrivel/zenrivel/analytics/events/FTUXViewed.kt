/*
 * Builds the payload for an FTUX view event, sending the flow's raw name and, when set, its step
 * and step count.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class FTUXViewed(
    val name: FtuxName,
    val step: Int? = null, // left out of the data when unknown
    val numberOfSteps: Int? = null,
    override val eventName: String = "FTUX Viewed",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("name", name.rawValue)
            step?.let { put("step", it) }
            // A count with no step is still sent on its own.
            numberOfSteps?.let { put("number_of_steps", it) }
        }
}
