package com.google.android.gms.internal.measurement

/** Hands the measurement service's events on to [listener]. */
class g0_2(@JvmField val listener: P7.b_2)
