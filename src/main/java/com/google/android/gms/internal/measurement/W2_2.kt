package com.google.android.gms.internal.measurement

/** The flags of [X2_2]. */
interface W2_2
