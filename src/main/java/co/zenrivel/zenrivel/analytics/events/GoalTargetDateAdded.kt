/*
 * Reports that a target date was added to a goal, sending the Int goal id and the user role's
 * rawValue under snake_case keys.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GoalTargetDateAdded(
    val goalId: Int,
    val userRole: UserRole,
    override val eventName: String = "Goal Target Date Added"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                put("goal_id", goalId)
                put("user_role", userRole.rawValue)
            }
        }
}
