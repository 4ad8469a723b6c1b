package com.google.android.gms.internal.measurement

/** The flags of [d3_2]. */
interface c3_2
