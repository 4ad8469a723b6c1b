package com.google.android.gms.internal.mlkit_vision_face_bundled

/** A detected [item] with the [type] of the task that found it. */
class l_2(@JvmField val type: Int, @JvmField val item: zzbl)
