/*
 * Marks a sign-up made with Google as a serializable analytics event carrying only its name; the
 * data getter returns a new, empty map each time.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class SignedUpWithGoogle(
    override val eventName: String =
        EVENT_NAME
) : AnalyticsEvent, Serializable {

  override val data: Map<String, Any>
    get() {
      val data = mutableMapOf<String, Any>(
      )
      return data
    }

  companion object {

    private const val EVENT_NAME = "Signed Up With Google"
  }
}
