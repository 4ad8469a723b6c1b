package com.google.android.gms.internal.measurement

/** The flags of [j3_2]. */
interface i3_2
