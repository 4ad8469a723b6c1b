/*
 * Reports a canceled goal creation; the data map stores the user role's rawValue under "user_role"
 * rather than the role object.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GoalCreateCanceled(
    val userRole: UserRole,
    override val eventName: String = "Goal Create Canceled"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                put("user_role", userRole.rawValue)
            }
        }
}
