package com.google.android.gms.internal.measurement

/** A set of measurement flags, each read with b(). */
class f4_2 : e4 {
    companion object {
        @JvmField val a = MeasurementFlag(false)
    }
}
