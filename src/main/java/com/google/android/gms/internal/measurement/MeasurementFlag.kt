package com.google.android.gms.internal.measurement

/** A measurement flag holding its value, read with [b]. */
class MeasurementFlag(private val value: Any) {
    fun b(): Any = value
}
