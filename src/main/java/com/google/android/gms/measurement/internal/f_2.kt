package com.google.android.gms.measurement.internal

/** Reads one measurement flag. */
interface f_2 {
    fun zza(): Any?
}
