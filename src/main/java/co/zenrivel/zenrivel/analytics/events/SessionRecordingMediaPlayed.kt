/*
 * Represents playback starting on session recording media, with the same fields as the paused
 * event.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class SessionRecordingMediaPlayed(
  val sessionRecordingId: Int,
  val callId: Int,
  val time: Double? = null,
  override val eventName: String = "SessionRecordingMedia Played"
) : AnalyticsEvent, Serializable {
  override val data: Map<String, Any>
    get() {
      val map: MutableMap<String, Any> = mutableMapOf()
      map["session_recording_id"] = sessionRecordingId
      map["call_id"] = callId
      // With time 12.5 the map gains "time" to 12.5; with the default null it holds only the two
      // id keys.
      time?.let { map["time"] = it }
      return map
    }
}
