package com.google.android.gms.internal.measurement

/** The flags of [y3]. */
interface x3_2
