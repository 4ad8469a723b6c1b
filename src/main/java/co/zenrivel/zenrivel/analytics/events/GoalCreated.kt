/*
 * Reports a new goal, sending its Int id, whether a complete-by date was set, and the user role's
 * rawValue.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GoalCreated(
    val goalId: Int,
    val completeBySet: Boolean,
    val userRole: UserRole,
    override val eventName: String = "Goal Created"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            // A new map is built on every read of data.
            return mutableMapOf<String, Any>().apply {
                put("goal_id", goalId)
                put("complete_by_set", completeBySet)
                put("user_role", userRole.rawValue)
            }
        }
}
