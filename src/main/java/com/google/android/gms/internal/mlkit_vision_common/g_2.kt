package com.google.android.gms.internal.mlkit_vision_common

import encoding.ValueEncoder

/** The encoder used for a type that has no registered encoder: it fails. */
object g_2 {
    @JvmField
    val c = ValueEncoder { value, _ -> throw IllegalStateException("Couldn't find encoder for type " + value?.javaClass?.canonicalName) }
}
