package com.google.android.gms.internal.mlkit_vision_face

import serialization.ConverterProvider

/**
 * Caches the converter provider RetrofitClientFactory picks on its first Retrofit.
 */
object e0_2 {
    @JvmField
    var a: ConverterProvider? = null
}
