package app.pages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.AnalyticsTracker
import co.zenrivel.zenrivel.utils.Logger2
import config.ServiceFactory
import org.joda.time.DateTime

/**
 * The provider is called on each report, and its result must be an AnalyticsTracker or the cast
 * throws.
 */
class PageLoadHelper(
  private val analyticsProvider: () -> Any? = ServiceFactory(3),
  private val logger: Logger2 = Logger2(),
  private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
) {
  // Set on the first onStart.
  var startTime: DateTime? = null

  // Cleared once the load is invalidated, so it is reported only once.
  private var valid = true

  /**
   * Only the first call tracks an event, carrying its reason; later calls do nothing.
   */
  fun invalidate(reason: String) {
    if (valid) {
      valid = false
      (analyticsProvider() as AnalyticsTracker).trackEventWithProperties("App Load Invalidated", mutableMapOf<String?, Any?>("reason" to reason))
    }
  }
}
