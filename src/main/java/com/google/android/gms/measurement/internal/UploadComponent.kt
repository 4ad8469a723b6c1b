package com.google.android.gms.measurement.internal

/** The part of the measurement service that uploads batches, on its worker thread. */
class UploadComponent(@JvmField val scion: ScionContext) {
    fun checkOnWorkerThread() {
    }
}
