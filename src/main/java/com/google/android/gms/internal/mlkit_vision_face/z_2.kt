package com.google.android.gms.internal.mlkit_vision_face

/** A value registered for a class. */
class z_2
