/*
 * Packages a submission's size, type, conversation id and retry flag, plus an optional duration,
 * question and xray id, as an analytics event. Each read of data builds a new snake_case map, and
 * the event name can be overridden through the constructor.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ArtifactSubmitted(
    val duration: Int? = null,
    val size: Int,
    val type: ArtifactType,
    val conversationId: Int,
    val retryAfterFailure: Boolean,
    val contextQuestionsQuestion: String? = null,
    val xrayId: Int? = null,
    override val eventName: String = "Artifact Submitted"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                // The map's values are non-null Any, so each null optional field is left out
                // rather than stored as null; for example, a null duration yields no "duration"
                // key.
                duration?.let { put("duration", it) }
                put("size", size)
                put("type", type.rawValue)
                put("conversation_id", conversationId)
                put("retry_after_failure", retryAfterFailure)
                contextQuestionsQuestion?.let { put("context_questions_question", it) }
                xrayId?.let { put("xray_id", it) }
            }
        }
}
