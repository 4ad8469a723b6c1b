package com.google.android.gms.internal.measurement

/** The flags of [R2]. */
interface Q2_2
