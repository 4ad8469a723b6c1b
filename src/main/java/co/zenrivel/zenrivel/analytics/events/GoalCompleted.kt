/*
 * Reports a goal completion as an analytics event; its data map carries only the goal id, as a
 * Double, under "goal_id".
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GoalCompleted(
    val goalId: Double,
    override val eventName: String = "Goal Completed"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                put("goal_id", goalId)
            }
        }
}
