package com.google.firebase.crashlytics.internal.common

import logging.Logs

/**
 * Crash-log task run on the crash reporter's worker: writes one message, stamped with the time
 * since the reporter started, to the app's log.
 */
class l_2(
    @JvmField val core: Any?,
    @JvmField val elapsed: Long,
    @JvmField val message: String,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        Logs.tag("CrashLog").info("%d %s", elapsed, message)
    }
}
