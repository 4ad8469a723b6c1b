package com.google.android.gms.internal.mlkit_vision_face_bundled

/** Whether the face detector classifies faces (smiling, eyes open). */
enum class zzmk { NO_CLASSIFICATIONS, ALL_CLASSIFICATIONS }
