/*
 * Wraps a Segment integration so it can be switched off at runtime. Each activity lifecycle
 * callback and each identify, screen and track payload is passed to delegate only while enabled is
 * true. DelegatingPluginFactory builds the real integration from this class's lazily resolved
 * factory, stores it in delegate and registers this wrapper in its place.
 */
package analytics

import android.app.Activity
import android.os.Bundle
import com.segment.analytics.integrations.IdentifyPayload
import com.segment.analytics.integrations.Integration
import com.segment.analytics.integrations.ScreenPayload
import com.segment.analytics.integrations.TrackPayload

// forwards every callback to the delegate while enabled
class DelegatingLifecycleCallbacks : Integration<Any>() {
    /**
     * Set by DelegatingPluginFactory.create. A callback that arrives while enabled before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: Integration<*>
    /**
     * Resolves the wrapped integration's factory once, on first access. DelegatingPluginFactory
     * reads it for both key() and create(), so both use the same factory instance.
     */
    val singleDelegateLazy = lazy(DependencyInjection.getProvider<Integration.Factory>())

    /**
     * When false, every override returns without touching delegate, so callbacks that arrive then
     * are dropped, not queued.
     */
    var enabled: Boolean = true

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (enabled) {
            delegate.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle?) {
        if (enabled) {
            delegate.onActivitySaveInstanceState(activity, savedInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (enabled) {
            delegate.onActivityStarted(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (enabled) {
            delegate.onActivityResumed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (enabled) {
            delegate.onActivityPaused(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (enabled) {
            delegate.onActivityStopped(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (enabled) {
            delegate.onActivityDestroyed(activity)
        }
    }

    override fun identify(analytics: IdentifyPayload) {
        if (enabled) {
            delegate.identify(analytics)
        }
    }

    override fun screen(event: ScreenPayload) {
        if (enabled) {
            delegate.screen(event)
        }
    }

    override fun track(event: TrackPayload) {
        if (enabled) {
            delegate.track(event)
        }
    }
}
