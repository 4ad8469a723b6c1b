/*
 * Reports that a goal's target date was removed; the data has the same keys as the added-date
 * event: the Int id and the role's rawValue.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GoalTargetDateRemoved(
    val goalId: Int,
    val userRole: UserRole,
    override val eventName: String = "Goal Target Date Removed"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                put("goal_id", goalId)
                put("user_role", userRole.rawValue)
            }
        }
}
