/*
 * Reports an edit to a goal, with flags for whether the title and complete-by date were set, plus
 * completion state and the role's rawValue.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
 * A caller-supplied eventName replaces the default and, as a constructor property, counts in
 * equals and hashCode.
 */
data class GoalUpdated(
    val goalId: Double,
    val titleSet: Boolean,
    val completeBySet: Boolean,
    val userRole: UserRole,
    val isCompleted: Boolean,
    override val eventName: String = "Goal Updated"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                put("goal_id", goalId)
                put("title_set", titleSet)
                put("complete_by_set", completeBySet)
                put("user_role", userRole.rawValue)
                put("is_completed", isCompleted)
            }
        }
}
