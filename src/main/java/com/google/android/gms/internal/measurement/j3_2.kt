package com.google.android.gms.internal.measurement

/** A set of measurement flags, each read with b(). */
class j3_2 : i3_2 {
    companion object {
        @JvmField val a = MeasurementFlag(false)
    }
}
