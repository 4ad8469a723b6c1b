package analytics

import android.app.Activity
import android.os.Bundle
import l9.d_2
import l9.e_2
import l9.f_2
import l9.h_2
import l9.i_2

// forwards every callback to the delegate while enabled
class DelegatingLifecycleCallbacks : f_2() {
    /**
     * Set by DelegatingPluginFactory.a. A callback that arrives while enabled before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: f_2
    /**
     * The provider is fetched when this object is built, but the factory is created only on first
     * access of value.
     */
    val singleDelegateLazy = lazy(DependencyInjection.getProvider<e_2>())

    /**
     * While false, callbacks are dropped rather than queued. Turning it back on affects only later
     * calls.
     */
    var enabled: Boolean = true

    /**
     * Each override reads enabled at call time, so a change takes effect on the next callback.
     */
    override fun c(activity: Activity, savedInstanceState: Bundle?) {
        if (enabled) {
            delegate.c(activity, savedInstanceState)
        }
    }

    override fun g(activity: Activity, savedInstanceState: Bundle?) {
        if (enabled) {
            delegate.g(activity, savedInstanceState)
        }
    }

    override fun h(activity: Activity) {
        if (enabled) {
            delegate.h(activity)
        }
    }

    override fun i(activity: Activity) {
        if (enabled) {
            delegate.i(activity)
        }
    }

    override fun e(activity: Activity) {
        if (enabled) {
            delegate.e(activity)
        }
    }

    override fun f(activity: Activity) {
        if (enabled) {
            delegate.f(activity)
        }
    }

    override fun d(activity: Activity) {
        if (enabled) {
            delegate.d(activity)
        }
    }

    override fun b(analytics: d_2) {
        if (enabled) {
            delegate.b(analytics)
        }
    }

    override fun k(event: h_2) {
        if (enabled) {
            delegate.k(event)
        }
    }

    override fun l(event: i_2) {
        if (enabled) {
            delegate.l(event)
        }
    }
}
