/*
 * Reports a deleted goal with its Double id and whether it had been completed, under the keys
 * "goal_id" and "is_completed".
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GoalDeleted(
    val goalId: Double,
    val isCompleted: Boolean,
    override val eventName: String = "Goal Deleted"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                put("goal_id", goalId)
                put("is_completed", isCompleted)
            }
        }
}
