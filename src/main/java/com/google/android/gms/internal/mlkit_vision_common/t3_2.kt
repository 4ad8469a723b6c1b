package com.google.android.gms.internal.mlkit_vision_common

/** One section of the member insights. */
abstract class t3_2
