/*
 * Represents a pause of session recording media as an analytics event with the recording id, call
 * id and an optional playback time.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class SessionRecordingMediaPaused(
  val sessionRecordingId: Int,
  val callId: Int,
  val time: Double? = null,
  override val eventName: String = "SessionRecordingMedia Paused"
) : AnalyticsEvent, Serializable {
  override val data: Map<String, Any>
    get() {
      val map: MutableMap<String, Any> = mutableMapOf()
      map["session_recording_id"] = sessionRecordingId
      map["call_id"] = callId
      // A null time leaves the key out, because the map's values must be non-null.
      time?.let { map["time"] = it }
      return map
    }
}
