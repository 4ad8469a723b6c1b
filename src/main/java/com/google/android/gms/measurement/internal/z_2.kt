package com.google.android.gms.measurement.internal

/** Reads one measurement flag's value. */
interface z_2 {
    fun zza(): Any?
}
