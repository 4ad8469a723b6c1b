package androidx.work.impl.utils

import com.amplitude.experiment.c_2
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong

/**
 * A task run on an executor: kind 1 gives the time kept in the AtomicLong [target]; kind 4
 * fetches the variants of the experiment client in [target].
 */
class g_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable, Callable<Any?> {
    override fun run() {
        call()
    }

    override fun call(): Any? = when (kind) {
        1 -> (target as AtomicLong).get()
        else -> (target as c_2).fetch()
    }
}
