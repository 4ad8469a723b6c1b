/*
 * Models a goal action being marked uncompleted as an analytics event whose only property is the
 * action's id.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

data class GoalActionUncompleted(val goalActionId: Int,
                                 override val eventName: String = "Goal Action Uncompleted") : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            val props = LinkedHashMap<String, Any>()
            props["goal_action_id"] = goalActionId
            return props
        }
}
