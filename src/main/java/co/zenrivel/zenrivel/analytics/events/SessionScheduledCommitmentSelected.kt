/*
 * Records the response chosen for a scheduled-session commitment as a serializable analytics event
 * whose data getter rebuilds a one-entry map on every access.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class SessionScheduledCommitmentSelected(val response: CommitmentResponses,
                                              override val eventName: String =
                                                  EVENT_NAME) : AnalyticsEvent,
    Serializable {

  override val data: Map<String, Any>
    get() {
      val data = mutableMapOf<String, Any>()
      // The response is stored as its rawValue, not as the CommitmentResponses object itself.
      data.put("response", response.rawValue)
      return data
    }

  companion object {

    private const val EVENT_NAME = "Session Scheduled Commitment Selected"
  }
}
