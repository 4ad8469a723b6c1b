package com.google.android.gms.measurement.internal

/** The measurement flags' registry: the flag readers read [a] first so that it is loaded. */
object B_2 {
    @JvmField val a: MutableList<Any> = ArrayList()
}
