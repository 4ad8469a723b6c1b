package com.google.android.gms.internal.mlkit_vision_face_bundled

/** One detected item that a detection task reports. */
class zzbl
