package androidx.work.impl.utils

import com.amplitude.experiment.c_2

/** A task run on an executor: kind 4 fetches the variants of the experiment client in [target]. */
class g_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as c_2).fetch()
    }
}
