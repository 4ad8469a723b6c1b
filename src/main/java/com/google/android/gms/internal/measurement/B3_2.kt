package com.google.android.gms.internal.measurement

/** A set of measurement flags, each read with b(). */
class B3_2 {
    companion object {
        @JvmField val a = MeasurementFlag(0L)
        @JvmField val b = MeasurementFlag(0L)
        @JvmField val c = MeasurementFlag(0.0)
        @JvmField val d = MeasurementFlag(0L)
        @JvmField val e = MeasurementFlag(0L)
    }
}
