package com.google.android.gms.internal.mlkit_vision_face_bundled

/** The face detector's performance mode. */
enum class zzmn { FAST, ACCURATE }
