package com.google.android.gms.internal.mlkit_vision_face_bundled

/** Whether the face model is the bundled (thick) or the downloaded (thin) one. */
enum class zznf { TYPE_THIN, TYPE_THICK }
