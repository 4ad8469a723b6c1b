/*
 * Builds the property map for a non-fatal error event. The keys message, error_code and
 * error_file_location are always written, and each nullable field adds its snake_case key only
 * when it is non-null.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
  This event is tracked when a non fatal error is reported.
  Optional values are only sent when they are present.
*/
data class NonFatalErrorReported(
val message: String,
val reason: String? = null,
val errorCode: Int,
val errorFileLocation: String,
val errorDomain: String? = null,
val cascadingDomain: String? = null,
val originDomain: String? = null,
val originCode: Int? = null,
val topDomain: String? = null,
val topCode: Int? = null,
override val eventName: String = "Non Fatal Error Reported",
) : AnalyticsEvent, Serializable {

/**
 * A new map is built on each read of data, so separate reads get separate map instances.
 */
override val data: Map<String, Any> get() {
val properties = mutableMapOf<String, Any>()
properties["message"] = message
// A null reason adds no reason key at all rather than storing a null value, and the same holds for
// every optional below.
if (reason != null) {
properties["reason"] = reason
}
properties["error_code"] = errorCode
properties["error_file_location"] = errorFileLocation
if (errorDomain != null) {
properties["error_domain"] = errorDomain
}
if (cascadingDomain != null) {
properties["cascading_domain"] = cascadingDomain
}
if (originDomain != null) {
properties["origin_domain"] = originDomain
}
if (originCode != null) {
properties["origin_code"] = originCode
}
if (topDomain != null) {
properties["top_domain"] = topDomain
}
if (topCode != null) {
properties["top_code"] = topCode
}
return properties
}
}
