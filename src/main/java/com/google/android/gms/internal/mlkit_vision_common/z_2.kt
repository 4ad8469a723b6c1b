package com.google.android.gms.internal.mlkit_vision_common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable

/**
 * The built-in serializer builders the generated serializers use: list (a), map (b) and
 * nullable (c).
 */
object z_2 {
    @JvmStatic
    fun <T> a(element: KSerializer<T>): KSerializer<List<T>> = ListSerializer(element)

    @JvmStatic
    fun <K, V> b(key: KSerializer<K>, value: KSerializer<V>): KSerializer<Map<K, V>> = MapSerializer(key, value)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> c(serializer: KSerializer<T>): KSerializer<T?> = (serializer as KSerializer<Any>).nullable as KSerializer<T?>
}
