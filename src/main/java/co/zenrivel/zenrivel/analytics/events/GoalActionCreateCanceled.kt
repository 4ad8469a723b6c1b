/*
 * Records a cancelled goal action creation, sending only the user's role, as its raw value, under
 * user_role.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GoalActionCreateCanceled(
    val userRole: UserRole,
    override val eventName: String = "Goal Action Create Canceled",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("user_role", userRole.rawValue)
        }
}
