package com.google.android.gms.internal.measurement

/** The flags of [m3_2]. */
interface l3_2
