/*
 * Sends an analytics event each time the whole app's process lifecycle starts or stops, once
 * startObserving registers the shared instance with ProcessLifecycleOwner.
 */
package lifecyclelog

import analytics.Analytics2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import co.zenrivel.zenrivel.analytics.events.ApplicationDidEnterBackground
import co.zenrivel.zenrivel.analytics.events.ApplicationWillEnterForeground

/** Tracks the app going to the foreground and to the background. */
class AppLifecycleLogger : DefaultLifecycleObserver {
    fun startObserving() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * The process lifecycle starts with the first started activity, so moving between activities
     * sends no event.
     */
    override fun onStart(owner: LifecycleOwner) {
        Analytics2.track(Analytics2.analytics, ApplicationWillEnterForeground())
    }

    override fun onStop(owner: LifecycleOwner) {
        Analytics2.track(Analytics2.analytics, ApplicationDidEnterBackground())
    }
}

val appLifecycleLogger = AppLifecycleLogger()
