package com.google.android.gms.internal.mlkit_vision_face

/** The face detector's options as logged. */
class zzks
