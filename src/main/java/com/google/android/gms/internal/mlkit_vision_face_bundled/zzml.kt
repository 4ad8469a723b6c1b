package com.google.android.gms.internal.mlkit_vision_face_bundled

/** Whether the face detector finds face contours. */
enum class zzml { NO_CONTOURS, ALL_CONTOURS }
