/*
 * Records a completed goal action by its integer id, the only entry in the data map, under
 * goal_action_id.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GoalActionCompleted(
    val goalActionId: Int,
    override val eventName: String = "Goal Action Completed",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("goal_action_id", goalActionId)
        }
}
