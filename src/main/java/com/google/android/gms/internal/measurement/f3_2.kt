package com.google.android.gms.internal.measurement

/** The flags of [g3_2]. */
interface f3_2
