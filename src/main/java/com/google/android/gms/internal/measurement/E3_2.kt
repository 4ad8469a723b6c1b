package com.google.android.gms.internal.measurement

/** A set of measurement flags, each read with b(). */
class E3_2 {
    companion object {
        @JvmField val a = MeasurementFlag(false)
        @JvmField val b = MeasurementFlag(false)
        @JvmField val d = MeasurementFlag(false)
        @JvmField val e = MeasurementFlag(false)
        @JvmField val g = MeasurementFlag(false)
        @JvmField val h = MeasurementFlag(false)
    }
}
