package com.google.android.gms.internal.measurement

/** Registers [interceptor] with [client]'s measurement service once it runs on the client's worker. */
class W_2(@JvmField val client: j0_2, @JvmField val interceptor: g0_2, @JvmField val kind: Int) : Runnable {
    override fun run() {
        client.g?.registerOnMeasurementEventListener(interceptor)
    }
}
