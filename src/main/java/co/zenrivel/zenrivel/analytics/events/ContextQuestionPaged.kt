/*
 * Records paging through context questions as a serializable analytics event, tied to a
 * conversation and an artifact.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ContextQuestionPaged(
    val pageNumber: Int,
    val conversationId: Int,
    val artifactId: Int,
    val id: Int,
    override val eventName: String = "Context Question Paged"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            // Keys use snake_case, so pageNumber 3 is sent under page_number.
            put("page_number", pageNumber)
            put("conversation_id", conversationId)
            put("artifact_id", artifactId)
            put("id", id)
        }
}
