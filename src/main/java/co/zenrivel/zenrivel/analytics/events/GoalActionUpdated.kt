/*
 * Models an update to a goal action as an analytics event, recording its id, whether the title,
 * description and completion date were set, the user role and the completion state.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * Unlike the other goal action events, the id here is a Double, and it goes into the map as that
 * type.
 */
data class GoalActionUpdated(val goalActionId: Double,
                             val titleSet: Boolean,
                             val descriptionSet: Boolean,
                             val completeBySet: Boolean,
                             val userRole: UserRole,
                             val isCompleted: Boolean,
                             override val eventName: String = "Goal Action Updated") : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            val props = LinkedHashMap<String, Any>()
            props["goal_action_id"] = goalActionId
            props["title_set"] = titleSet
            props["description_set"] = descriptionSet
            props["complete_by_set"] = completeBySet
            props["user_role"] = userRole.rawValue
            props["is_completed"] = isCompleted
            return props
        }
}
