package com.google.android.gms.internal.measurement

/** The flags of [f4_2]. */
interface e4
