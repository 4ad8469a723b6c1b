/*
 * Models the artifact-recorded analytics event, exposing its fields as a snake_case map that is
 * rebuilt on each read of data.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ArtifactRecorded(
    val duration: Double? = null,
    val type: ArtifactType,
    val conversationId: Int,
    val role: RoleInConversation,
    val contextQuestionsQuestion: String? = null,
    val xrayId: Int? = null,
    override val eventName: String = "Artifact Recorded"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = buildMap {
            // Optional fields (duration, the context question and xrayId) appear only when set,
            // while type and role are sent as their rawValue.
            duration?.let { put("duration", it) }
            put("type", type.rawValue)
            put("conversation_id", conversationId)
            put("role", role.rawValue)
            contextQuestionsQuestion?.let { put("context_questions_question", it) }
            xrayId?.let { put("xray_id", it) }
        }
}
