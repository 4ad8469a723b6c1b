package com.google.android.gms.internal.mlkit_vision_face_bundled

/** The source a component registration is built from. */
class d5_2
