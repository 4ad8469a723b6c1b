package com.google.android.gms.internal.mlkit_vision_common

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializerOrNull

/** The app's serializer lookup by class: the serializer compiled for [kClass], or null. */
object s {
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun e(kClass: KClass<*>): KSerializer<*>? = (kClass as KClass<Any>).serializerOrNull()
}
