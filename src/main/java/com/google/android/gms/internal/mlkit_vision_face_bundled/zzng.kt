package com.google.android.gms.internal.mlkit_vision_face_bundled

/** The outcome logged with a face detector event. */
enum class zzng { NO_ERROR, UNKNOWN_ERROR }
