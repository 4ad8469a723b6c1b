/*
 * Models the creation of a goal action as an analytics event whose name defaults to a fixed label
 * and whose properties come from the constructor values.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

data class GoalActionCreated(val goalActionId: Int,
                             val completeBySet: Boolean,
                             val descriptionSet: Boolean,
                             val userRole: UserRole,
                             override val eventName: String = "Goal Action Created") : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            // The map is built anew on each read, so callers get a fresh copy whose key order
            // matches the insertion order below.
            val props = LinkedHashMap<String, Any>()
            props["goal_action_id"] = goalActionId
            props["complete_by_set"] = completeBySet
            props["description_set"] = descriptionSet
            props["user_role"] = userRole.rawValue
            return props
        }
}
