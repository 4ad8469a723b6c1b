/*
 * Reports a goal being marked uncompleted; its data holds just the Int goal id under "goal_id".
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GoalUncompleted(
    val goalId: Int,
    override val eventName: String = "Goal Uncompleted"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                put("goal_id", goalId)
            }
        }
}
