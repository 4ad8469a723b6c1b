package com.google.android.gms.internal.mlkit_vision_face_bundled

/** Whether the face detector finds face landmarks. */
enum class zzmm { NO_LANDMARKS, ALL_LANDMARKS }
