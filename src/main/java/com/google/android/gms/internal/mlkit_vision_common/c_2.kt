package com.google.android.gms.internal.mlkit_vision_common

/** A value registered for a class. */
class c_2
