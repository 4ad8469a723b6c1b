/*
 * Records that the record flow was shown; both fields are optional, so with neither set the data
 * map is empty.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class RecordFlowPresented(
  val conversationId: Int? = null,
  val isForPrimaryCoach: Boolean? = null,
  override val eventName: String = "Record Flow Presented",
) : AnalyticsEvent, Serializable {
  override val data: Map<String, Any> get() = buildMap {
    conversationId?.let {
      put("conversation_id", it)
    }
    isForPrimaryCoach?.let {
      put("is_for_primary_coach", it)
    }
  }
}
