package ac.model

import app.functions2.Function1
import co.zenrivel.zenrivel.splash.SplashViewModel

/** Callbacks of view models, chosen by [kind]. */
class ModelAction(@JvmField val target: Any, @JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Login state: once someone signs in, the splash checks run again.
            else -> if (p1 == true) {
                (target as SplashViewModel).setupVersionCheckAndSessionFetch()
            }
        }
    }
}
