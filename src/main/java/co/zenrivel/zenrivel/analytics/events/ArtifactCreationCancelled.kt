/*
 * Records a cancelled artifact creation; reading data yields a new map with the conversation
 * identifier, the role, and the context question and X-ray identifier only when they are non-null.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/** Artifact Creation Cancelled Event  */
data class ArtifactCreationCancelled(
    /** Conversation Identifier  */
    val conversationId: Int,
    /** Role  */
    val role: RoleInConversation,
    /** Context question  */
    val contextQuestionsQuestion: String? = null,
    /** X-ray identifier  */
    val xrayId: Int? = null,
    override val eventName: String = "Artifact Creation Cancelled"
): AnalyticsEvent, Serializable {
    override val data: Map<String, Any> get() {
        return mutableMapOf<String, Any>().apply {
            put("conversation_id", conversationId)
            // The role goes in through its rawValue property, not as the RoleInConversation
            // object.
            put("role", role.rawValue)
            contextQuestionsQuestion?.let {
                put("context_questions_question", it)
            }
            xrayId?.let {
                put("xray_id", it)
            }
        }
    }
}
