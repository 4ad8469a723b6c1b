package com.google.android.gms.internal.mlkit_vision_face_bundled

/** A face detector event that is logged. */
enum class zznh { OPTIONAL_MODULE_FACE_DETECTION_CREATE, OPTIONAL_MODULE_FACE_DETECTION_INFERENCE, OPTIONAL_MODULE_FACE_DETECTION_RELEASE }
