/*
 * Models adding a target date to a goal action as an analytics event carrying the action's id and
 * a user role.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

data class GoalActionTargetDateAdded(val goalActionId: Int,
                                val userRole: UserRole,
                                override val eventName: String = "Goal Action Target Date Added")  : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            val props = LinkedHashMap<String, Any>()
            props["goal_action_id"] = goalActionId
            // The role is stored in the map as its rawValue, not as the UserRole object itself.
            props["user_role"] = userRole.rawValue
            return props
        }
}
