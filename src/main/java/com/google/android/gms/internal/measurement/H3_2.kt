package com.google.android.gms.internal.measurement

/** A set of measurement flags, each read with b(). */
class H3_2 : G3_2 {
    companion object {
        @JvmField val a = MeasurementFlag(false)
    }
}
