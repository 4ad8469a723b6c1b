package com.google.android.gms.internal.mlkit_vision_face_bundled

/** Options of the event logger. */
class f7_2
