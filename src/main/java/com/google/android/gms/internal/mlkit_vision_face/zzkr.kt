package com.google.android.gms.internal.mlkit_vision_face

/** Whether the face model is the bundled (thick) or the downloaded (thin) one. */
enum class zzkr { TYPE_THIN, TYPE_THICK }
