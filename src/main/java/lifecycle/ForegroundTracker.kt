/*
 * Turns per-activity lifecycle callbacks into app-wide events for one listener. Counters of
 * resumed and started activities spot the first and the last activity, and the paused and stopped
 * flags keep an event from firing twice in a row. Both flags start true, so the first resume and
 * the first start are reported.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ForegroundTracker(private val listener: ForegroundListener) :
    Application.ActivityLifecycleCallbacks {

    private val resumedCount = AtomicInteger(0)

    private val startedCount = AtomicInteger(0)

    private val paused = AtomicBoolean(true)

    private val stopped = AtomicBoolean(true)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityResumed(activity: Activity) {
        if (resumedCount.incrementAndGet() == 1 && paused.getAndSet(false)) {
            listener.onResumed()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedCount.decrementAndGet() == 0 && !paused.getAndSet(true)) {
            listener.onPaused()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount.incrementAndGet() == 1 && stopped.getAndSet(false)) {
            listener.onStarted()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Stop is reported only when the app is already paused. Setting stopped afterwards lets
        // the next first start fire onStarted again.
        if (startedCount.decrementAndGet() == 0 && paused.get()) {
            listener.onStopped()
            stopped.set(true)
        }
    }
}
