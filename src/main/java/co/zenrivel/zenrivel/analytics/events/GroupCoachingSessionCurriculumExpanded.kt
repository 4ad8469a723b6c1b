/*
 * Analytics event for expanding a group coaching session curriculum; data rebuilds a three-entry
 * map of id, title and week on every read, so changes to a returned map never reach later reads.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GroupCoachingSessionCurriculumExpanded(
    val sessionCurriculumId: Int,
    val sessionCurriculumTitle: String,
    val sessionCurriculumWeek: Int,
    override val eventName: String = "Group Coaching Session Curriculum Expanded",
) : Serializable, AnalyticsEvent {
    override val data
        get() =
            mutableMapOf<String, Any>().apply {
                put("session_curriculum_id", sessionCurriculumId)
                put("session_curriculum_title", sessionCurriculumTitle)
                put("session_curriculum_week", sessionCurriculumWeek)
            }
}
