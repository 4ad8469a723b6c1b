package com.datadog.android.core.internal.persistence.file.single

/** Keeps the single item last written. */
class a_2 {
    @Volatile
    @JvmField
    var item: Any? = null

    fun a(data: Any?) {
        item = data
    }
}
