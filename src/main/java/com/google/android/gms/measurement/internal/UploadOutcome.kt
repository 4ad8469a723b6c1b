package com.google.android.gms.measurement.internal

/** How an upload ended; code() is the stored number. */
enum class UploadOutcome(private val value: Int) {
    SUCCESS(1),
    BACKOFF(2),
    FAILURE(3);

    fun code(): Int = value
}
