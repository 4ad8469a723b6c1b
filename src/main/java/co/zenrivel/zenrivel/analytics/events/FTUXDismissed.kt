/*
 * Builds the payload for an FTUX dismissal event: the flow's raw name, plus step fields only when
 * they are known.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class FTUXDismissed(
    val name: FtuxName,
    val step: Int? = null,
    val numberOfSteps: Int? = null,
    override val eventName: String = "FTUX Dismissed",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("name", name.rawValue)
            // A null step or count is skipped, so if both are null the map holds only the name.
            step?.let { put("step", it) }
            numberOfSteps?.let { put("number_of_steps", it) }
        }
}
