package androidx.work.impl

import android.content.Context
import android.os.PowerManager

/**
 * Runs works: [j] are the listeners told when a work finishes, called while [k] is held; [b] is
 * its context, [f] the wrappers of works moved to the foreground, [a] the wake lock they hold.
 */
class d_2 {
    @JvmField val k = Any()
    lateinit var b: Context
    @JvmField var a: PowerManager.WakeLock? = null
    @JvmField val f: MutableMap<String, Any?> = HashMap()
    @JvmField val j: MutableList<Any?> = ArrayList()
    @JvmField val wrappers: MutableMap<String, Any?> = HashMap()
    @JvmField val started: MutableList<i_2?> = ArrayList()

    /** The wrapper running the work with [id], if any. */
    fun c(id: String): Any? = wrappers[id]

    /** Forgets the wrapper of the work with [id]. */
    fun b(id: String): Any? = wrappers.remove(id)

    /** Starts the work of [token]; [extras] are its runtime extras. */
    fun h(token: i_2?, extras: Any?): Boolean = started.add(token)
}
