package com.datadog.android.norlavo.utils

/** Hears a recording job start ([b]) and finish ([c]). */
interface c_2 {
    fun b()

    fun c()
}
