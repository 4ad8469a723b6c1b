package com.google.android.gms.measurement.internal

/** The measurement service. */
open class k0_2
