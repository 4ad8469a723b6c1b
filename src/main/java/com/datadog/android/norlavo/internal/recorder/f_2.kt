package com.datadog.android.norlavo.internal.recorder

/** Tells the version of a recorder component. */
interface f_2 {
    fun getVersion(): String
}
