package com.datadog.android.core.internal.metrics

/** Records whether a batch was found to read. */
class c_2 {
    @JvmField var found: Boolean? = null

    fun a(found: Boolean) {
        this.found = found
    }
}
