package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context

/** The event logger: its context, shared state and transport. */
class i7_2(@JvmField val context: Context, @JvmField val shared: Any?, @JvmField val transport: g7_2)
