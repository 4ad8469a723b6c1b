/*
 * Builds the payload for a failed sign-up validation event as four true/false flags under
 * snake_case keys.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class FailedSignUpValidation(
    val validEmail: Boolean,
    val validPhone: Boolean,
    val validPassword: Boolean,
    val validTerms: Boolean,
    override val eventName: String = "Failed Sign Up Validation",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            // All four flags go into every event, so checks that passed and checks that failed
            // both appear.
            put("valid_email", validEmail)
            put("valid_phone", validPhone)
            put("valid_password", validPassword)
            put("valid_terms", validTerms)
        }
}
