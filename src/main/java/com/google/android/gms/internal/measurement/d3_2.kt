package com.google.android.gms.internal.measurement

/** A set of measurement flags, each read with b(). */
class d3_2 : c3_2 {
    companion object {
        @JvmField val c = MeasurementFlag(false)
    }
}
