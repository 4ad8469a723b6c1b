package com.google.android.gms.internal.measurement

/** The flags of [T3_2]. */
interface S3_2
