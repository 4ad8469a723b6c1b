/*
 * Represents a seek within a session recording's media as a serializable analytics event; the data
 * getter builds a fresh map on each read, keyed by snake_case names.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class SessionRecordingMediaSeeked(val sessionRecordingId: Int,
                                       val callId: Int,
                                       val time: Double? = null,
                                       override val eventName: String =
                                           EVENT_NAME) : AnalyticsEvent, Serializable {

  override val data: Map<String, Any>
    get() {
      val data = mutableMapOf<String, Any>()
      data.put("session_recording_id", sessionRecordingId)
      data.put("call_id", callId)
      // The time key is left out entirely when time is null, so the map holds two or three
      // entries.
      time?.let { data.put("time", it) }
      return data
    }

  companion object {

    private const val EVENT_NAME = "SessionRecordingMedia Seeked"
  }
}
