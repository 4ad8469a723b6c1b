package com.google.android.gms.internal.measurement

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The analytics client: [d] holds each registered listener with its interceptor, [g] is the
 * measurement service (null until bound) and [b] runs a task on the client's worker.
 */
class j0_2(@JvmField val g: Service?) {
    @JvmField
    val d = ArrayList<android.util.Pair<P7.b_2, g0_2>>()

    private val worker: Executor = Executors.newSingleThreadExecutor()

    fun b(task: Runnable) = worker.execute(task)

    /** The measurement service events are registered with. */
    interface Service {
        fun registerOnMeasurementEventListener(interceptor: g0_2)
    }
}
