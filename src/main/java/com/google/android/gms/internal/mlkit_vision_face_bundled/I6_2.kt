package com.google.android.gms.internal.mlkit_vision_face_bundled

/** Why a batch file was removed. */
class I6_2(@JvmField val reason: String)
