package com.datadog.android.core.persistence

/** Turns a model into the text stored or sent for it; null when it cannot. */
interface b_2<T> {
    fun serialize(model: T): String?
}
