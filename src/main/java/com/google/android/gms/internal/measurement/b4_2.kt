package com.google.android.gms.internal.measurement

/** The flags of [c4_2]. */
interface b4_2
