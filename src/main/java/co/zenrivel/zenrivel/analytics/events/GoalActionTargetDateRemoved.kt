/*
 * Pairs with the target date added event: it has the same two properties, and only the default
 * event name differs.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

data class GoalActionTargetDateRemoved(val goalActionId: Int,
                                val userRole: UserRole,
                                override val eventName: String = "Goal Action Target Date Removed")  : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            // Each read returns a fresh map with its keys in insertion order, goal_action_id then
            // user_role.
            val props = LinkedHashMap<String, Any>()
            props["goal_action_id"] = goalActionId
            props["user_role"] = userRole.rawValue
            return props
        }
}
