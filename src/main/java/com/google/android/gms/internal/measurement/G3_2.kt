package com.google.android.gms.internal.measurement

/** The flags of [H3_2]. */
interface G3_2
