package com.google.android.gms.measurement.internal

/** The measurement settings that can be changed remotely, with their defaults. */
object MeasurementFlags {
    /** The HTTP codes, comma-separated, after which an upload backs off. */
    @JvmField
    val backoffResponseCodes = Flag("404,429,503,504")

    /** A setting: get gives [override] when set, otherwise the default. */
    class Flag<T>(private val defaultValue: T) {
        fun get(override: T?): T = override ?: defaultValue
    }
}
