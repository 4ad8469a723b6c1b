package com.google.android.gms.internal.mlkit_vision_face_bundled

import holders.PairHolder

/** The face detector event details: the options and event detail held in [holder]. */
class J4_2(@JvmField val holder: PairHolder)
