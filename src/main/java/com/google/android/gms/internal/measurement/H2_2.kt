package com.google.android.gms.internal.measurement

/** The flags of [I2_2]. */
interface H2_2
