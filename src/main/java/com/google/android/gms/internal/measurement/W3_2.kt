package com.google.android.gms.internal.measurement

/** A set of measurement flags, each read with b(). */
class W3_2 {
    companion object {
        @JvmField val c = MeasurementFlag(false)
        @JvmField val d = MeasurementFlag(false)
        @JvmField val e = MeasurementFlag(false)
        @JvmField val f = MeasurementFlag(false)
        @JvmField val h = MeasurementFlag(false)
    }
}
