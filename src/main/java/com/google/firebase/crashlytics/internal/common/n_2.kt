package com.google.firebase.crashlytics.internal.common

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's crash-reporter core: [d] is the time it started and [o] holds the worker that runs
 * its log tasks one after another, off the caller's thread.
 */
class n_2 {
    @JvmField val d: Long = System.currentTimeMillis()
    @JvmField val o = Workers()
    @JvmField var userId: String? = null

    class Workers {
        @JvmField val a = Worker()
    }

    class Worker {
        private val executor: Executor = Executors.newSingleThreadExecutor()

        fun a(task: Runnable) = executor.execute(task)
    }
}
