/*
 * Builds a one-entry property map, putting the rawValue of elementName under the element_name key,
 * created anew on each read of data.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class NonInteractiveElementPressed(
val elementName: ElementName,
override val eventName: String = "Non-interactive Element Pressed",
) : AnalyticsEvent, Serializable {

override val data: Map<String, Any> get() {
val properties = mutableMapOf<String, Any>()
properties["element_name"] = elementName.rawValue
return properties
}
}
