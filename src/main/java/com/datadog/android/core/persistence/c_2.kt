package com.datadog.android.core.persistence

/** Serialization helpers: a gives a model's UTF-8 bytes, or null when it cannot be serialized. */
object c_2 {
    @JvmStatic
    fun <T : Any> a(serializer: b_2<T>, model: T, internalLogger: Any?): ByteArray? = try {
        serializer.serialize(model)?.toByteArray(Charsets.UTF_8)
    } catch (e: Throwable) {
        null
    }
}
