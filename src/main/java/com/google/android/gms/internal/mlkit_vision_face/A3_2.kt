package com.google.android.gms.internal.mlkit_vision_face

import co.zenrivel.zenrivel.signup.MultiBuilder

/** The detector options part built from [content]. */
class A3_2(@JvmField val content: MultiBuilder)
