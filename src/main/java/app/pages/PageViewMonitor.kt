/*
 * Times how long a page stays resumed before its load finishes and reports PageLoaded once; it
 * also reports PageViewed on the first onResume when trackViews is set. onResume starts a timing
 * span and onPause banks that span in pausedIntervals. finishOrDefer reports at once, or, if no
 * span is running, sets pendingLoad so the next onResume reports instead.
 */
package app.pages

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.Analytics
import analytics.Analytics2
import config.ServiceFactory
import co.zenrivel.zenrivel.analytics.events.PageLoaded
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import org.joda.time.DateTime
import org.joda.time.Duration

class PageViewMonitor(
  private val pageName: PageName,
  private val trackViews: Boolean,
) : DefaultLifecycleObserver {

  var startTime: DateTime? = null
  private var loaded = false
  private var viewSent = false
  private var pendingLoad = false
  private val analytics: Analytics = Analytics2.analytics
  private val pageTitleProvider: () -> Any? = ServiceFactory(4)
  private val pausedIntervals = mutableListOf<Duration>()

  fun finishOrDefer() {
    if (!loaded) {
      if (startTime != null) {
        sendPageLoaded()
      } else {
        // The page has not started yet: defer sending until the next onResume().
        pendingLoad = true
      }
    }
  }

  private fun sendPageLoaded() {
    val pageTitle = pageTitleProvider() as String
    // Reported seconds are the running span plus the banked spans: 2 s before a pause and 1.5 s
    // after resuming give (1500 + 2000) / 1000 = 3.5. Time spent paused is not counted.
    val loadMillis = Duration(startTime, DateTime.now()).millis.toDouble()
    val pausedMillis = pausedIntervals.sumOf { it.millis }
    Analytics2.track(analytics, PageLoaded(pageName, pageTitle, (loadMillis + pausedMillis) / 1000))
    loaded = true
  }

  override fun onPause(owner: LifecycleOwner) {
    if (loaded) return
    val startTime = startTime
    check(startTime != null) { "PageMonitor for $pageName was not in started state." }
    pausedIntervals.add(Duration(startTime, DateTime.now()))
    this.startTime = null
  }

  override fun onResume(owner: LifecycleOwner) {
    if (!loaded) {
      if (startTime == null) {
        if (pendingLoad) {
          pendingLoad = false
          sendPageLoaded()
        } else {
          startTime = DateTime.now()
        }
      } else {
        // startTime is non-null in this branch, so this check always throws: two onResume calls
        // with no onPause between them fail.
        check(startTime == null) { "PageMonitor for $pageName was already in started state." }
      }
    }

    if (trackViews) {
      if (!viewSent) {
        Analytics2.track(analytics, PageViewed(pageName))
        // send event on first start only
        viewSent = true
      }
    }
  }
}
