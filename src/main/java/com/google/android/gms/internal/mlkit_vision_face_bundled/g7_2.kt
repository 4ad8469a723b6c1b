package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context

/** The event logger's transport for [context] with [options]. */
class g7_2(@JvmField val context: Context, @JvmField val options: f7_2, @JvmField val kind: Int)
