package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
  Tracks network request diagnostic data

  @param name: The name of the trace
  @param traceId: An identifier for this trace
  @param traceDuration: How long the diagnostic trace took to complete
*/
data class NetworkTrace(
val name: String,
val traceId: String,
val traceDuration: Double,
override val eventName: String = "Network Trace",
) : AnalyticsEvent, Serializable {

/**
 * Keys are snake_case forms of the fields, and all three are always present.
 */
override val data: Map<String, Any> get() {
val properties = mutableMapOf<String, Any>()
properties["name"] = name
properties["trace_id"] = traceId
// Sent as the Double given, with no rounding or unit conversion here.
properties["trace_duration"] = traceDuration
return properties
}
}
