package com.google.android.gms.internal.mlkit_vision_face_bundled

/**
 * The face detector's options: performance mode [b], landmark mode [c], classification mode [d]
 * and contour mode [e] (2 is the full or accurate variant), tracking [f] and minimum face size [g].
 */
class o7(
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val e: Int,
    @JvmField val f: Boolean,
    @JvmField val g: Float,
)
