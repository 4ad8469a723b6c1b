package com.google.android.gms.internal.measurement

/** A set of measurement flags, each read with b(). */
class X2_2 : W2_2 {
    companion object {
        @JvmField val a = MeasurementFlag(false)
        @JvmField val b = MeasurementFlag(false)
    }
}
