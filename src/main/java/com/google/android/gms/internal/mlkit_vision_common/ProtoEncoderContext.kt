package com.google.android.gms.internal.mlkit_vision_common

import java.io.OutputStream

/** Where objects are encoded to, with the encoders for objects and values and the fallback. */
class ProtoEncoderContext(
    @JvmField val output: OutputStream,
    @JvmField val objectEncoders: Map<Any?, Any?>,
    @JvmField val valueEncoders: Map<Any?, Any?>,
    @JvmField val fallbackEncoder: FallbackValueEncoder,
)
