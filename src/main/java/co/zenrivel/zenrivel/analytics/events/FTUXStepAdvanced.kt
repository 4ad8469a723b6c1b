/*
 * Builds the payload for an FTUX step-advance event, where step and step count are required and
 * always sent with the raw name.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class FTUXStepAdvanced(
    val name: FtuxName,
    val step: Int,
    val numberOfSteps: Int,
    override val eventName: String = "FTUX Step Advanced",
) : AnalyticsEvent, Serializable {
    /**
     * A fresh map is built on each read.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("name", name.rawValue)
            put("step", step)
            put("number_of_steps", numberOfSteps)
        }
}
