/*
 * For kind 0, the first onStart stamps the PageLoadHelper's startTime and later starts keep that
 * value. Every onStop calls invalidate, which reports only once.
 */
package app.pages

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.joda.time.DateTime

// Kind 0 forwards start/stop to a PageLoadHelper; other kinds have nothing to do.
class StartStopObserver(val target: Any, val kind: Int) : DefaultLifecycleObserver {
  override fun onStart(owner: LifecycleOwner) {
    when (kind) {
      0 -> {
        val helper = target as PageLoadHelper
        if (helper.startTime == null) {
          helper.startTime = DateTime.now()
        }
      }
      else -> Unit
    }
  }

  override fun onStop(owner: LifecycleOwner) {
    when (kind) {
      0 -> (target as PageLoadHelper).invalidate("App backgrounded during load")
      else -> Unit
    }
  }
}
