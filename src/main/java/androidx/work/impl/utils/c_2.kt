package androidx.work.impl.utils

import android.util.Log
import com.google.firebase.crashlytics.internal.common.n_2

/** A task run on an executor; [kind] says what it does with [first] and [second]. */
class c_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    /** Records [throwable] as a non-fatal error of the crash reporter [core]. */
    constructor(core: n_2, throwable: Throwable) : this(0, core, throwable)

    override fun run() {
        when (kind) {
            // Writes second to the single-item storage of the data writer in first.
            7 -> ((first as com.google.common.reflect.v_2).c as com.datadog.android.core.internal.persistence.file.`single`.a_2).a(second)
            0 -> Log.w("CrashReporter", "Non-fatal exception", second as Throwable)
            // Tells the remote config listener in first of the active values in second.
            29 -> (first as com.google.firebase.remoteconfig.f_2).a(second as com.google.firebase.remoteconfig.e_2.Container)
            else -> throw IllegalStateException("c_2 has no task of kind $kind")
        }
    }
}
