/*
 * Analytics event for an XRay call-to-action click, tying it to a conversation, artifact and id;
 * data builds a fresh map on each read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class XRayCTAClicked(
    val type: XrayType,
    val conversationId: Int,
    val artifactId: Int,
    val id: Int,
    val contextQuestionsQuestion: String? = null,
    val contextQuestionsPageNumber: Int? = null,
    override val eventName: String = "XRay CTA Clicked"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return buildMap {
                // type is reported through its rawValue.
                put("type", type.rawValue)
                put("conversation_id", conversationId)
                put("artifact_id", artifactId)
                put("id", id)

                // The two context-question keys are each added independently, only when their own
                // value is non-null.
                contextQuestionsQuestion?.also {
                    put("context_questions_question", it)
                }
                contextQuestionsPageNumber?.also {
                    put("context_questions_page_number", it)
                }
            }
        }
}
