/*
 * Models the expansion of a goal action as an analytics event carrying the action's id and its
 * completion state.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

data class GoalActionExpanded(val goalActionId: Int,
                              val isCompleted: Boolean,
                              override val eventName: String = "Goal Action Expanded")  : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            // The map is rebuilt on every access, but it always matches the constructor values,
            // since those are read-only.
            val props = LinkedHashMap<String, Any>()
            props["goal_action_id"] = goalActionId
            props["is_completed"] = isCompleted
            return props
        }
}
