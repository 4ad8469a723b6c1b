package com.google.android.gms.internal.mlkit_vision_common

/** The encoder used for values no other encoder handles. */
typealias FallbackValueEncoder = encoding.ValueEncoder
