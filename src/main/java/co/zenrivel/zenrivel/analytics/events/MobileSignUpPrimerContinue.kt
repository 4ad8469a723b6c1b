package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
  Tracked when the user continues past the sign up primer
*/
data class MobileSignUpPrimerContinue(
val memberType: NewMemberType,
override val eventName: String = "Mobile Sign Up Primer Continue",
) : AnalyticsEvent, Serializable {

/**
 * Builds a new map on every call; eventName itself is not among the properties.
 */
override val data: Map<String, Any> get() {
val properties = mutableMapOf<String, Any>()
// Sends memberType's rawValue, not the NewMemberType object itself.
properties["member_type"] = memberType.rawValue
return properties
}
}
