package com.google.android.gms.internal.measurement

/** The flags of [U2_2]. */
interface T2_2
