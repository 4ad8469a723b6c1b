package com.google.android.gms.internal.mlkit_vision_face_bundled

import androidx.camera.camera2.internal.a0_2

/** The face detector options as logged, built from the settings filled in [settings]. */
class K4_2(@JvmField val settings: a0_2)
