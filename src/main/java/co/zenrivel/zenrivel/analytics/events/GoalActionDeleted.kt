/*
 * Models the deletion of a goal action as an analytics event, recording the action's id and
 * whether it had been completed.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

data class GoalActionDeleted(val goalActionId: Int,
                             val isCompleted: Boolean,
                             override val eventName: String = "Goal Action Deleted") : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            // A new LinkedHashMap on each read keeps the keys in insertion order.
            val props = LinkedHashMap<String, Any>()
            props["goal_action_id"] = goalActionId
            props["is_completed"] = isCompleted
            return props
        }
}
