package tasks

import android.util.Log

/** Logs one event [record] of type [event] for [logger], with the library [version]; [kind] tells its use. */
class LogTask(
    @JvmField val logger: Any?,
    @JvmField val record: Any?,
    @JvmField val event: Any?,
    @JvmField val version: String?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        Log.d("LogTask", "$event $version")
    }
}
