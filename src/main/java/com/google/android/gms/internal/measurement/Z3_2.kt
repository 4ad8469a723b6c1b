package com.google.android.gms.internal.measurement

/** A set of measurement flags, each read with b(). */
class Z3_2 {
    companion object {
        @JvmField val a = MeasurementFlag(false)
    }
}
